package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * Byte[] to Byte[] decoder
 */
public interface BinaryDecoder extends Decoder {

    /**
     * Returns the decoded bytes and reports failure as DecoderException.
     */
    byte[] decode(byte[] source) throws DecoderException;

}
