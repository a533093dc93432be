package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * Thrown when encoding fails.
 */
public class EncoderException extends Exception {
}
