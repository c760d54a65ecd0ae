package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {

 static prov_Logger sc;

    /**
     * Regenerates certificate data for one measurement head: invalidates its current certificate
     * heads and links, then rebuilds either only the certificate or the measured items as well.
     * Any exception ends in rollback and status "4".
     */
    public QueryResponse certdata_regenerate(Connection c, Hashtable ht) {
        QueryResponse qr=new QueryResponse();
        String[] par;
        //               0           1          2          3  
        par=new String[]{"headid","certlang","partnersid", "iscommit" };

        String out_id_certhead=null;
        String in_id_mh=(String)ht.get("headid");

        try{
             // iscommit is forced to "0" before any other step, whatever the caller passed.
             ht.put("iscommit","0"); // itt is hamisra
             sc.log("certdata_regenerate");
            
             if(in_id_mh==null)throw new Exception("empty_parameter");
             // Normalises the head id, so " 0042 " becomes "42"; a non-numeric value throws and
             // lands in the catch below.
             in_id_mh=new BigInteger(in_id_mh.trim()).toString();
             ht.put("headid", in_id_mh);
             
             dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));     
             ht.put("id_mh", in_id_mh);
             ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
            		 +"CAST(ID AS VARCHAR) AS id,"
            		 +"CMT AS note,"
            		 +"to_char(MD,'{timeformat}') AS md,"
            		 +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            		 +"CAST(ID_MH AS VARCHAR) AS id_mh,"
            		 +"CAST(ID_CH AS VARCHAR) AS id_certhead "
            		 +"FROM {session_schema}.STO_SAC WHERE IV = 1 AND ID_MH = {id_mh} AND ID_CH IN (SELECT ID FROM {session_schema}.LAB2_CH WHERE IV=1)",ht));

             // invalidate the existing certificate heads and their links to this measurement head
             if(rs!=null)
              while(rs.next()){
                  out_id_certhead=rs.getString("id_certhead");
                  String lastmoddate=rs.getString("md");
                  ht.put("id",out_id_certhead);
                  ht.put("lastmoddate", lastmoddate);
                  
                  // MD must still equal the timestamp just read, so a head changed meanwhile
                  // matches no row and stays valid.
                  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB2_CH "
                		                 +"SET XD = to_timestamp('{systemdate}','{timeformat}'),"
                		                 +"ID_UD = {session_userid},"
                		                 +"IV = 0 "
                		                 +"WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                    		             + " AND ID = {id}",ht));
                  
                  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SAC  " 
                		                 +"SET XD = to_timestamp('{systemdate}','{timeformat}'),"
                		                 +"ID_UD = {session_userid},"
                		                 +"IV = 0 "
                		                 +"WHERE IV = 1 AND ID_MH = {id}",ht));
              }
             
             sc.log("certdata_regenerate newcertforsale");
             if(in_id_mh==null)return qr;
             // Works on a copy so overriding "id" here leaves ht, which still holds the last
             // certificate head id, untouched.
             Hashtable cht=new Hashtable();cht.putAll(ht);
             cht.put("id",in_id_mh);
             // Counts only valid items with a non-empty IDC whose (SID_M, IDC) pair also exists in
             // LAB_MSH.
             String measure_count =(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(ID) AS VARCHAR) AS mcount FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={id} AND IDC<>'' AND IDC IS NOT NULL AND (SID_M,IDC) IN (SELECT SID_M,IDC FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC<>'' AND IDC IS NOT NULL)", cht));
	         // no matching measured items: only the certificate is regenerated
	         if(measure_count == null||measure_count.compareTo("0")==0){
	          // Autocommit is off so the invalidations and the new certificate commit together; a
	          // failure rolls both back.
	          c.setAutoCommit(false);
			  qr=this.newcertforsale(c, ht);
		      if(!qr.isSuccess()){throw new Exception("msg_dbop_failed");}
		      c.commit();
		      return qr;
	       }
	         
	       QueryResponse mbqr=this.measure_mubizgeneralas(c, cht);
	       
	       // Status "0" carrying messages is turned into an exception on the first message;
	       // without messages the empty qr is returned.
	       if(mbqr!=null &&mbqr.getStatus().compareTo("0")==0){	         
		     if(mbqr.getHt().get("v_msg")!=null &&((Vector)mbqr.getHt().get("v_msg")).size()>0 ){
		    	 Vector v_mbmsg=(Vector)mbqr.getHt().get("v_msg");
		  		 throw new Exception((String)v_mbmsg.get(0));
		   	   }
	          return qr;
	        }else return mbqr;               
       }catch(Exception e){	    	
            sc.log("certdata_regenerate error:",e);
            // A failed rollback is only printed, so the original error message is still reported.
            try{c.rollback();}catch(SQLException ex){ex.printStackTrace();}
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);qr.setStatus("4");
       }
       return qr;
    } 
    
    
}
