/*
 * Turns a parsed EKAER answer, given as a Hashtable with nested Vectors of Hashtables, into typed
 * result objects and summarizes them. getErrCode, isErrCode and getTCNs each walk
 * tradeCardOperationsResults, and return null, false and null respectively when it is null or
 * empty.
 */
package datastore;

import java.util.Hashtable;
import java.util.Vector;

public class fuv_ekaer_xml_answer
{
    public String funcCode=null;
    public String timestamp=null;
    public String requestId=null;
    public String reasonCode=null;
    public Vector<fuv_ekaer_xml_answer_result> tradeCardOperationsResults=null;

    public fuv_ekaer_xml_answer(Hashtable ht)
    {
	funcCode=(String)ht.get("funcCode");
	timestamp=(String)ht.get("timestamp");
	requestId=(String)ht.get("requestId");
	reasonCode=(String)ht.get("reasonCode");

	// The results list stays null when the key is absent, and null entries in the vector are
	// skipped.
	if(ht.get("tradeCardOperationsResults")!=null)
	{
	    tradeCardOperationsResults=new Vector<fuv_ekaer_xml_answer_result>();
	    Vector v=(Vector)ht.get("tradeCardOperationsResults"); // Hashtable lista
	    for(int i=0;v!=null && i<v.size();i++)
	    {
		Hashtable orht=(Hashtable)v.get(i);
		if(orht!=null)
		{
		    fuv_ekaer_xml_answer_result r=new fuv_ekaer_xml_answer_result(orht);
		    tradeCardOperationsResults.add(r);
		}
	    }
	}
    }

    /**
     * Joins every result's line, OK lines included, so a non-null return does not by itself mean
     * an error; isErrCode is the check for that.
     */
    public String getErrCode()
    {
	String retCode="";
	for(int i=0;tradeCardOperationsResults!=null && i<tradeCardOperationsResults.size();i++)
	    retCode+=tradeCardOperationsResults.get(i).getRetCode();
	    
	if(retCode.trim().length()==0) retCode=null;

	return retCode;
    }

    public boolean isErrCode()
    {
	boolean ret=false;
	for(int i=0;tradeCardOperationsResults!=null && i<tradeCardOperationsResults.size();i++)
	    if(tradeCardOperationsResults.get(i).getRetCode().indexOf(": ERROR")!=-1) return true;
	    
	return ret;
    }

    public Vector getTCNs()
    {
	Vector v_tcn=new Vector();
	String sTcn;
	for(int i=0;tradeCardOperationsResults!=null && i<tradeCardOperationsResults.size();i++)
	{
	    sTcn=tradeCardOperationsResults.get(i).getTCN();
	    if(sTcn!=null) v_tcn.add(sTcn);
	}
	    
	if(v_tcn.size()==0) v_tcn=null;

	return v_tcn;
    }

}
