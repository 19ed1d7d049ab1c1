/*
 * Declares a single injection method that takes a PremiumActivity instance.
 */
package com.lorvotro.screencast.ui.premium;

public interface PremiumActivity_GeneratedInjector {
  void injectPremiumActivity(PremiumActivity premiumActivity);
}
