// Stand-in for the casting SDK and a TV: the error its callbacks report.
package upnp.control.core.model.action;

public class CastException extends Exception {
    public CastException(String message) {
        super(message);
    }
}
