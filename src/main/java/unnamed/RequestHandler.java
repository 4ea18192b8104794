/*
 * RequestDispatcher calls handle with the method a forwarded request named, GET or POST.
 */
package unnamed;

/**
 * Handles the requests that a web page forwards to the app under one request code.
 */
public interface RequestHandler {
    void handle(RequestMethod method, RequestContext context);

    enum RequestMethod {
        GET, POST
    }
}
