/*
 * Renders Mustache templates through one shared Trimou engine. render loads index.html as the main
 * layout, fills the css and jquery slots of the LayoutData from files read by
 * GeneralFunction.getFile, and returns the page. renderPartial compiles and renders any template
 * string against any object.
 */
package com.torvatra.pos.waiter;

import com.torvatra.pos.WebViewActivity;
import com.torvatra.pos.bridge.GeneralFunction;
import com.torvatra.pos.bridge.PrinterConfigureInterface;

import org.trimou.Mustache;
import org.trimou.engine.MustacheEngine;
import org.trimou.engine.MustacheEngineBuilder;

public class TemplateEngine {

    MustacheEngine engine;

    private static TemplateEngine instance;

    /**
     * Callers must go through here, because the engine field is set only on this path.
     */
    public static synchronized TemplateEngine getInstance(){
        if ( instance==null ) {
            instance = new TemplateEngine();
            instance.engine = MustacheEngineBuilder.newBuilder().build();
        }
        return instance;
    }

    public String renderPartial(String partialStr, Object viewData){
        return engine.compileMustache("2", partialStr).render(viewData);
    }

    public PrinterConfigureInterface callback;

    public WebViewActivity webViewActivity;

    public String render(LayoutData viewData){
        String index = GeneralFunction.getFile("index.html");
        Mustache mainLayout = engine.compileMustache("1", index);
        // bootstrap.css comes first in the combined string, so style.css rules of equal
        // specificity override it.
        String css = GeneralFunction.getFile("assets/bootstrap.css") + GeneralFunction.getFile("assets/style.css");
        String jquery = GeneralFunction.getFile("assets/jquery.js");
        viewData.css = css;
        viewData.jquery = jquery;
        return mainLayout.render(viewData);
    }

}
