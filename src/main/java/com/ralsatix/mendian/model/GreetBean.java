/*
 * Holds a greeting's words, an int send type and an image string, serializable with a fixed id.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class GreetBean implements Serializable{
    private static final long serialVersionUID = 3513888943032154824L;
    private String greetingWords;
    /**
     * An int starting at 0. Valid values are not checked here, so any int can be stored.
     */
    private int greetingSendType;
    private String greetingImage;

    public String getGreetingWords() {
        return greetingWords;
    }

    public void setGreetingWords(String greetingWords) {
        this.greetingWords = greetingWords;
    }

    public int getGreetingSendType() {
        return greetingSendType;
    }

    public void setGreetingSendType(int greetingSendType) {
        this.greetingSendType = greetingSendType;
    }

    public String getGreetingImage() {
        return greetingImage;
    }

    public void setGreetingImage(String greetingImage) {
        this.greetingImage = greetingImage;
    }
}
