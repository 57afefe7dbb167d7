package com.bridanor.conversationarar;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
