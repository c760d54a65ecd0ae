package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;

public class bl_stk_services {


	
	public QueryResponse drop_stk_matterpicture(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE ;
        
		String[] in_ids = (String[]) ht.get("ids");

        try 
        {
            // esempio di controllo parametro per settare il codice di errore opportuno in base a parametro nullo o ancora non settato
    		if (in_ids == null) throw new Exception("empty_parameter");
    		
        	c.setAutoCommit(false);
            SQLE = new dbl_sqlexecute(c);
            
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            int ret = 0;
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MP SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}", ht));
            if (ret<=0) {
				throw new Exception("msg_dbopfailed"); // -- Mettere un opportuno codice di errore (msg_dbopfailed)
            }
            qr.setSuccess(true); // -- Ok, tutto ha operato correttamente
            
            c.commit();
        } catch (Exception e)
        {
	    	try {c.rollback();} catch (SQLException e1) {};
	    	qr.setJavaMsg(e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4"); // -- Mettere un opportuno codice di errore se ne puo definire uno                
        }
		return qr;

	}

	public QueryResponse getdata_stk_matterpicture(Connection c, Hashtable ht)
    {
		QueryResponse qr = new QueryResponse();
        Hashtable res;
        dbl_sqlexecute SQLE ;
        
        // Parametri di OUTPUT:
        String out_ = null;
        String out_id_pic = null;
        String out_mattersid_sid = null;
        String out_md = null;
        
        // Parametri di INPUT
		String in_id = (String) ht.get("id");

        try 
        {
            // esempio di controllo parametro per settare il codice di errore opportuno in base a parametro nullo o ancora non settato
    		if (in_id == null) throw new Exception("empty_parameter");
    		
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_E AS VARCHAR) AS mattersid_sid,CAST(ID_PIC AS VARCHAR) AS id_pic,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.STK_MP WHERE IV = 1 AND ID = {id}",ht));
            
            out_mattersid_sid=res.get("mattersid_sid").toString();
            out_id_pic=res.get("id_pic").toString();
            out_md=res.get("md").toString();

            qr.addElement("",out_);
            qr.addElement("id_pic",out_id_pic);
            qr.addElement("mattersid_sid",out_mattersid_sid);
            qr.addElement("md",out_md);

        } catch (Exception e)
        {
	    	qr.setJavaMsg(e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4"); // -- Mettere un opportuno codice di errore se ne puo definire uno                
        }
		return qr;
	
    }

    public QueryResponse stk_matterpicture_list(Connection c, Hashtable ht){
    
    	return  get_table(c, ht,"SELECT CAST(ID AS VARCHAR) AS ID, FN AS title,CMT AS msg_note_hdr,CAST(ID AS VARCHAR) AS TAG0 FROM {session_schema}.ALL_IM WHERE ID IN (SELECT ID_PIC AS id_pic FROM {session_schema}.STK_MP WHERE IV = 1 AND SID_E={matter_sid})","stkmatter_frm_picture",new String[]{"matter_sid"},true);
    	
    }

	public QueryResponse mod_stk_matterpicture(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE ;
        
		String in_=(String) ht.get("");
		String in_id=(String) ht.get("id");
		String in_id_pic=(String) ht.get("id_pic");
		String in_mattersid_sid=(String) ht.get("mattersid_sid");


        try 
        {
            // esempio di controllo parametro per settare il codice di errore opportuno in base a parametro nullo o ancora non settato
    		if (in_mattersid_sid == null) throw new Exception("empty_parameter");
    		if (in_id_pic == null) throw new Exception("empty_parameter");
    		if (in_id == null) throw new Exception("empty_parameter");
    		if (in_ == null) throw new Exception("empty_parameter");
    		
        	c.setAutoCommit(false);
            SQLE = new dbl_sqlexecute(c);
            
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            int ret = 0;
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MP SET SID_E = {mattersid_sid},ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}')" +
													" WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}", ht));
            if (ret<=0) {
				throw new Exception("msg_dbopfailed"); // -- Mettere un opportuno codice di errore (msg_dbopfailed)
            }
            qr.setSuccess(true); // -- Ok, tutto ha operato correttamente
            
            c.commit();
        } catch (Exception e)
        {
	    	try {c.rollback();} catch (SQLException e1) {};
	    	qr.setJavaMsg(e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4"); // -- Mettere un opportuno codice di errore se ne puo definire uno                
        }
		return qr;

	}

	public QueryResponse new_stk_matterpicture(Connection c, Hashtable ht) {
  		QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE ;
        
        String out_newid=null;

		String in_matter_sid=(String) ht.get("matter_sid");

        String id_pic="";

        String[] par={"matter_sid","fn",};
        
        try 
        {
            // -- controllo paramereti in input
			if (par!=null) {
				for (int i=0; i<par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			c.setAutoCommit(false);
            SQLE = new dbl_sqlexecute(c);
            
            SQLE.setSessionid((String)ht.get("session_sessionid"));//imposta la sessione
            
            //chiamo la  Put Immagine x avere l'identificativo id_pic che popolerà la tabella STK_MP
            ht.put("db_isperson", "0");
            all_services srv = new all_services();
            qr = srv.putimage(c, ht);
            
            if (qr.getStatus().compareTo("0") == 0) {
        		id_pic = (String) qr.getHt().get("newid");
        		if (id_pic == null) {
        			throw new Exception("msg_dbop_failed");
        		}
                ht.put("id_pic",id_pic); // -- inserisco l'id ritornato della susità PUT_IMG nella Hastable per poi 
                                         // -- passare il parametro dallo script SQL alla susità SQLE.

    			//chiamo la queri di inserimento 
                long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MP (ID,SID_E,ID_PIC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STK_MP),{matter_sid},{id_pic},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)",ht));
                if (ret==-1) {
					throw new Exception("msg_dbopfailed"); 
                }      

	            
	           qr.setSuccess(true);// ok, tutto ha operato correttamente
	           
	 		   out_newid = String.valueOf(ret);
            }
	            
		} catch (Exception e)
		{
        	try {c.rollback();} catch (SQLException e1) {}; // -- controllare l'opportunità del rollback in presenza
        	                                                // -- dell'autocommit
			  
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4"); // -- Mettere un opportuno codice di errore se ne puo definire uno                
		}
		return qr;
  	}

    public QueryResponse getpartner_tree(Connection c, Hashtable ht){
       	return getentity_tree(c, ht, "partnersid", "(SELECT CAST('0' AS VARCHAR) AS PID, CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICON_NAME,N AS TOOL_TIP, to_char(MD,'{timeformat}') AS TAG0,"
    +"CAST(ID AS VARCHAR) AS TAG1, 'partner' AS TAG2,0 AS PRI FROM {session_schema}.STK_P WHERE IV=1 AND SID={partnersid})"
    
      + " UNION (SELECT CAST({partnersid} AS VARCHAR) AS PID, 'B0' AS ID,{lang} AS TITLE,'addressfolder' AS ICON_NAME,{lang} AS TOOL_TIP, 'B0' AS TAG0,'B0' AS TAG1,'folderaddress' AS TAG2,ID AS PRI FROM {session_schema}.ALL_LN WHERE NAME='stk_address'"
      + " AND {partnersid} IN (SELECT SID FROM {session_schema}.STK_P WHERE SID = {partnersid} AND IV=1))"
    
  	  + " UNION (SELECT 'B0' AS PID, 'C'||CAST(ID AS VARCHAR) AS ID,N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICON_NAME,N AS TOOL_TIP, CAST(SID_E AS VARCHAR) AS TAG0,CAST(ID AS VARCHAR) AS TAG1, 'address' AS TAG2, ID AS PRI FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid}) " 

	 // prefissi ID: B0-cartella indirizzi C-indirizzi K-proprieta'
	 // D-tipoind E1-addcomp E2-addbill E3-addcarry E4-addmail 
	  + " UNION (SELECT 'C'||CAST(A.ID AS VARCHAR) AS PID, 'D'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'addresstype' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddress' AS TAG2,A.ID AS PRI FROM"
 	  + " (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid}) A,"
 	  + "(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_type_hdr') B)"

      + " UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E1'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'company' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1, 'typeaddrcomp' AS TAG2,A.ID AS PRI FROM"
	  + " (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '1___') A,"
      + "(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_company_hdr') B)"

  	  + " UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E2'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'bill' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddrbill' AS TAG2, A.ID AS PRI FROM"
	  + " (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '_1__') A,"
	  + "(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_bill_hdr') B)"

      + " UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E3'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'carry' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddrcarry' AS TAG2, A.ID AS PRI FROM"
      + " (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '__1_') A,"
      + "(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_carry_hdr') B)"

      + " UNION (SELECT 'D'||CAST(A.ID AS VARCHAR) AS PID, 'E4'||CAST(A.ID AS VARCHAR) AS ID, B.{lang} AS TITLE,'mail' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST(ID AS VARCHAR) AS TAG0,CAST(1 AS VARCHAR) AS TAG1,'typeaddrmail' AS TAG2, A.ID AS PRI FROM"
      + " (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid} AND TY LIKE '___1') A,"
      + "(SELECT {lang} FROM {session_schema}.ALL_LN WHERE NAME='stkadress_frm_mail_hdr') B)"
     
// K - K PROPRIETA' 
      + " UNION (SELECT 'C'||CAST(A.ID AS VARCHAR) AS PID, 'K'||CAST(B.ID AS VARCHAR)||'C'||CAST(A.ID AS VARCHAR) AS ID, B.NAME AS TITLE,B.ICON AS ICON_NAME,B.NAME AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,B.IDC AS TAG2, B.PRI AS PRI FROM" 

      + " (SELECT ID FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_E={partnersid}) A,"

      + "(SELECT D.ID,D.ICON,D.PRI,C.{lang} AS NAME,C.IDC AS IDC,D.TY AS TY,D.V_FN AS V_FN,D.V_FN_P AS V_FN_P FROM {session_schema}.ALL_REG C,{session_schema}.STK_PGR_A D"
      + " WHERE C.ID=D.ID_REG AND D.IV=1 AND  D.IAD=1"
      + " AND D.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={partnersid})) B)"
      
     
// p -  PROPRIETA' INGLOBATE     
      + " UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR)||'C'||CAST(A.ID_AD AS VARCHAR) AS PID, 'P'||CAST(A.ID AS VARCHAR) AS ID,A.VAL AS TITLE,'prop' AS ICON_NAME,A.VAL AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI" 
      + " FROM {session_schema}.STK_PGR_AV A,{session_schema}.STK_PGR_A B" 
      + " WHERE A.ID_A=B.ID AND B.IAD=1 AND A.ID_AD <> -1 AND A.SID_E={partnersid} AND A.IV=1 AND B.IV=1)"
      
// R - proprieta' che rimandano a un partner (STK_P)
      + " UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR)||'C'||CAST(A.ID_AD AS VARCHAR) AS PID, 'R'||CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,'prop' AS ICON_NAME,C.N AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||CAST(A.SID_E AS VARCHAR) AS TAG1,'prop' AS TAG2,0 AS PRI" 
      + " FROM {session_schema}.STK_PGR_A_IDV A,{session_schema}.STK_PGR_A B,{session_schema}.STK_P C" 
      + " WHERE A.ID_A=B.ID AND A.IDVAL=C.ID AND B.IAD=1 AND A.ID_AD <> -1 AND A.SID_E={partnersid} AND A.IV=1 AND B.IV=1 AND B.TY=3 AND B.TN='STK_P')"
 
      
   // K - K PROPRIETA' SENZA INDIRIZZI
      
     + " UNION (SELECT CAST(B.SID AS VARCHAR) AS PID, 'K'||CAST(A.ID AS VARCHAR) AS ID, A.NAME AS TITLE,A.ICON AS ICON_NAME,A.NAME AS TOOL_TIP, CAST(A.TY AS VARCHAR) AS TAG0,A.V_FN||';'||A.V_FN_P AS TAG1,A.IDC AS TAG2, A.PRI AS PRI FROM" 

      + " (SELECT SID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=1) B,"

      + "(SELECT D.ID,D.ICON,D.PRI,C.{lang} AS NAME,D.TY AS TY,c.IDC AS IDC,D.V_FN AS V_FN,D.V_FN_P AS V_FN_P FROM {session_schema}.ALL_REG C,{session_schema}.STK_PGR_A D"
      + " WHERE C.ID=D.ID_REG AND D.IC=0 AND D.IV=1"
      + " AND D.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={partnersid} AND IV=1)) A)"

// P - valori delle proprieta' senza indirizzo
      + " UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'P'||CAST(A.ID AS VARCHAR) AS ID,A.VAL AS TITLE,'prop' AS ICON_NAME,A.VAL AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI" 
      + " FROM {session_schema}.STK_PGR_AV A,{session_schema}.STK_PGR_A B" 
      + " WHERE A.ID_A=B.ID AND A.ID_AD=-1 AND  A.SID_E={partnersid} AND A.IV=1 AND B.IV=1)"    

// R - proprieta' senza indirizzo che rimandano a un partner (STK_P)
       + " UNION (SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'R'||CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,'prop' AS ICON_NAME,C.N AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||CAST(A.SID_E AS VARCHAR) AS TAG1,'prop' AS TAG2,0 AS PRI" 
       + " FROM {session_schema}.STK_PGR_A_IDV A,{session_schema}.STK_PGR_A B,{session_schema}.STK_P C" 
       + " WHERE A.ID_A=B.ID AND A.IDVAL=C.ID AND A.ID_AD=-1 AND A.SID_E={partnersid} AND A.IV=1 AND B.IV=1 AND C.IV=1 AND B.TY=3 AND B.TN='STK_P') "   
       

     + " ORDER BY 1,2,9");
  	}
	
}
