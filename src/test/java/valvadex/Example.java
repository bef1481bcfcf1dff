/*
 * Runs an embedded Tomcat on the port given by the port system property, 8080 by default. Its root
 * context answers every request through a single valve. The valve attaches a fresh trace context,
 * gives a client without a VALVADEX cookie a new one, and echoes the method and URL. It then
 * completes an async context built while that trace was current.
 */
package valvadex;

import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.core.AsyncContextImpl;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.valves.ValveBase;

import valvadex.agent.jakarta.RequestWrap;
import valvadex.agent.jakarta.ResponseWrap;
import valvadex.agent.jakarta.WeaveConf;
import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;

/**
 * Stands in for the valvadex agent: its HTTP entry's part, on an embedded Tomcat.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        System.out.println("springboot_tomcat10_enabled=" + WeaveConf.springboot_tomcat10_enabled);
        Tomcat tomcat = new Tomcat();
        tomcat.setPort(Integer.getInteger("port", 8080));
        tomcat.getConnector();
        tomcat.addContext("", null).getPipeline().addValve(new ValveBase() {
            @Override
            public void invoke(Request request, Response response) {
                TraceContextManager.attach(new TraceContext());
                RequestWrap req = new RequestWrap(request);
                ResponseWrap res = new ResponseWrap(response);
                // A request with no Cookie header yields "null" here, which lacks VALVADEX=, so
                // that client is given a new cookie.
                if (!String.valueOf(req.getHeader("Cookie")).contains("VALVADEX=")) {
                    res.setNewClientCookie(System.nanoTime());
                }
                res.sendMessage(req.getMethod() + " " + req.getRequestURL());
                new AsyncContextImpl(request) {
                }.complete();
            }
        });
        tomcat.start();
        tomcat.getServer().await();
    }

}
