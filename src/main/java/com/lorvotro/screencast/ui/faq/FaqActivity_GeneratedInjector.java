/*
 * Declares a single injection method that takes a FaqActivity instance.
 */
package com.lorvotro.screencast.ui.faq;

public interface FaqActivity_GeneratedInjector {
  void injectFaqActivity(FaqActivity faqActivity);
}
