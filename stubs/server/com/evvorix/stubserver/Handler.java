package com.evvorix.stubserver;

/**
 * One API path of the stand-in server. Returns the reply's "data" (a JsonElement, or any object
 * Gson can write; null gives {}); throw ApiError for a reply with another code.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
