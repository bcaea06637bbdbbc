/*
 * Runs WebSiteTest's shared checks on the translation activity, passing the values those checks
 * expect for it.
 */
package com.garnera.appwiz;

/** WebSiteTest's jobs (13-17, 19-22, 24) on translation. */
public class TranslationTest extends WebSiteTest {
    public TranslationTest() {
        super(translation.class, "https://translate.google.com/", "#12", "Translate", " not supported in your device");
    }
}
