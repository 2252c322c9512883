/*
 * Stand-in for the billing SDK's payment record, handed to TotalPayManager.TotalPayListener.
 * The game reads none of it, so it holds nothing.
 */
package me.gall.totalpay.android;

public class PaymentDetail {
}
