package com.obvalin.model;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet of the agent. walletType 1 is the wallet, 2 credit, 4 hourly earnings, 5 meals.
 */
public class Wallet {
    @SerializedName("wallet_type")
    private int walletType;
    @SerializedName("wallet_name")
    private String walletName;
    @SerializedName("wallet_balance")
    private double walletBalance;

    public int getWalletType() {
        return walletType;
    }

    public String getWalletName() {
        return walletName;
    }

    public double getWalletBalance() {
        return walletBalance;
    }
}
