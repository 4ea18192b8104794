package unnamed;

/**
 * What the web page hands along with a request that it forwards.
 */
public class RequestContext {
}
