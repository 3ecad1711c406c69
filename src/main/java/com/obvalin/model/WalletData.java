package com.obvalin.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletData {
    @SerializedName("transactions")
    private ArrayList<Transaction> transactionHistory;
    @SerializedName("wallets")
    private ArrayList<Wallet> walletBalance;

    public ArrayList<Transaction> getTransactionHistory() {
        return transactionHistory;
    }

    public ArrayList<Wallet> getWalletBalance() {
        return walletBalance;
    }
}
