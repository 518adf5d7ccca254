package com.by.zhangying.adhelper.util;

/**
 * STAND-IN, NOT A DECODER. The library hides assets/configs.json and assets/UI.json behind an AES
 * decryption keyed by the package name. By the owner's rules this project ships neither file and
 * has no working decoder: decrypt decodes nothing and always returns null, so AD and UIHelper take
 * their "no configuration" paths (AD's defaults when AD.CONFIGS_ERROR_EXIT is false).
 */
public class AESCodec {

    public static String decrypt(String key, String data) {
        return null;
    }
}
