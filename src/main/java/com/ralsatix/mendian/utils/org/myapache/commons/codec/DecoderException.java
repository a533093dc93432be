package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * Thrown when decoding fails.
 */
public class DecoderException extends Exception {
}
