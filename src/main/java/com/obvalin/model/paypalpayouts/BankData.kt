/*
 * Pairs a bank name with its code; both are mutable and default to empty.
 */
package com.obvalin.model.paypalpayouts

data class BankData(var name: String = "", var code: String = "")
