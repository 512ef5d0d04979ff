package com.torlalio.android.model;

/**
 * The articles the app shows (关于我们, 学车服务协议, 充值条款), sent as "type" of article; the same
 * names end the article page URLs.
 */
public enum ArticleType {
    ABOUT("about"),
    PROTOCOL("protocol"),
    RECHARGE("recharge");

    private final String type;

    ArticleType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
