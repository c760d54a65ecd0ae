package utilities;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A kliens altal kuldott keres: session azonosito, a futtatando funkcio neve es a parameterei.
 */
public class QueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String functionName;
    /**
     * The table is stored as passed and not copied, so later changes the caller makes to it show
     * up in the request.
     */
    private Hashtable parameters;

    public QueryRequest(String sessionId, String functionName, Hashtable parameters) {
	this.sessionId = sessionId;
	this.functionName = functionName;
	this.parameters = parameters;
    }

    public String getSessionId() { return sessionId; }

    public String getFunctionName() { return functionName; }

    public Hashtable getParameters() { return parameters; }
}
