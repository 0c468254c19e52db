package com.cysaria.health.common.mvp.view;

/**
 * Marks a drug-store screen that shows load states (empty, error, no network) in a
 * LoadDataLayout. Each screen's callback names its own state methods, so this adds none.
 */
public interface LoadStateView {
}
