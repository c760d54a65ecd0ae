package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;

public class bl_list_services {
 
	
	public static QueryResponse get_table(Connection c, Hashtable ht,String sqltxt,String title,String[] par){
		QueryResponse qr= new QueryResponse();
		DefaultTableModel out_dtm=null;
		
		try {
			
			if (par!=null) for (int i=0;i< par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht,false),title);
			qr.addElement("dtm", out_dtm);
			return qr;
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());				
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
			}
		
	} 
	
}
