package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * Byte[] to Byte[] encoder
 */
public interface BinaryEncoder extends Encoder {

    /**
     * Returns the encoded bytes and reports failure as EncoderException.
     */
    byte[] encode(byte[] source) throws EncoderException;

}
