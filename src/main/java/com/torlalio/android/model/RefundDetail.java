package com.torlalio.android.model;

/**
 * The detail object of the refund/detail reply. Nothing reads its fields yet.
 */
public class RefundDetail {
}
