package com.garnera.appwiz;

/** Runs YoutubeTest's tests (jobs 13-17, 19-22, 24) on translation; the floating-head ones are skipped. */
public class TranslationTest extends YoutubeTest {
    public TranslationTest() {
        super(translation.class, "https://translate.google.com/", "#12", "Translate", " not supported in your device");
    }
}
