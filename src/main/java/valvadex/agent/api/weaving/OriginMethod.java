package valvadex.agent.api.weaving;

/**
 * Stand-in for the agent's weaver, not rebuilt here, which turns each call into a call of the
 * original method. Unwoven there is no original: nothing runs and call() answers false.
 */
public class OriginMethod {

    public static Object call() {
        return false;
    }

    public static void callServletException() {
    }

}
