/*
 * Holds the strings that a page layout template fills in; TemplateEngine.render overwrites css and
 * jquery itself.
 */
package com.torvatra.pos.waiter;

public class LayoutData{
    public String css;
    public String jquery;
    public String bootstrap;
    public String modals;
    public String scalesFactor;
    public String settings;
    public String passcode;
    public String scripts;
    public String content;
    public String language;

    public LayoutData(){

    }
}
