package app.model;

/**
 * What a request sends about itself: its toString() goes out as the User-Agent.
 */
public interface RequestPayload {
}
