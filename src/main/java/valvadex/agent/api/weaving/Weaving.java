package valvadex.agent.api.weaving;

// The agent merges a weaving class into the server's class of the same name.
public @interface Weaving {
}
