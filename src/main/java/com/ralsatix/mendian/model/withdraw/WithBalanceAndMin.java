/*
 * Plain data holder pairing an available balance with a minimum withdrawal amount, both stored as
 * double values with getters and setters and no checks.
 */
package com.ralsatix.mendian.model.withdraw;

public class WithBalanceAndMin {
  private double availableBalance;
  private double minWithdrawal;

  public double getAvailableBalance() {
    return availableBalance;
  }

  public void setAvailableBalance(double availableBalance) {
    this.availableBalance = availableBalance;
  }

  public double getMinWithdrawal() {
    return minWithdrawal;
  }

  public void setMinWithdrawal(double minWithdrawal) {
    this.minWithdrawal = minWithdrawal;
  }
}
