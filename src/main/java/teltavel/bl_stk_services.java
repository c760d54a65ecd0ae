package teltavel;

import datastore.DateTimeUtility;
import datastore.PartnerAllPropertyTable;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import java.sql.SQLException;
import javax.swing.table.DefaultTableModel;
import tools.Tools;
import java.util.Arrays;
import java.util.HashSet;
import datastore.stk_user;
import utilities.prov_Servlet;
import java.util.Enumeration;

public class bl_stk_services {

    static prov_Logger sc;

    private static String getsysdate (String lang) {
        return DateTimeUtility.getSysTime(lang);
    }

    private static void storeSessionParam (Hashtable source,Hashtable dest) {
        if (source.containsKey("session_userid")) 	dest.put("session_userid", source.get("session_userid"));
        if (source.containsKey("session_sessionid")) 	dest.put("session_sessionid", source.get("session_sessionid"));
        if (source.containsKey("lang")) 		dest.put("lang", source.get("lang"));
        if (source.containsKey("session_schema")) 	dest.put("session_schema", source.get("session_schema"));
        if (source.containsKey("newmoddate")) 		dest.put("newmoddate", source.get("newmoddate"));
    }


    public QueryResponse stk_partner_htmllist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();

        Vector v_partners = new Vector();
        Vector v_addresses = new Vector();
        Vector v_properties = new Vector();
        Vector v_persons = new Vector();

        Hashtable parht = new Hashtable();
        parht.put("lang",ht.get("lang"));
        parht.put("search_name","stkpartner_frm");

        ht.put("stkpartner_frm_name","Partner Name");
        ht.put("stkpartner_frm_addr0000","Address");

        ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
        ht.put("stkpartner_frm_addr1000","Address of Head office");
        ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
        ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
        ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");

        ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
        ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
        ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");

        ht.put("stkpartner_frm_addr0100","Address of Invoice");
        ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
        ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");

        ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
        ht.put("stkpartner_frm_addr0010","Address of Carriage");
        ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
        ht.put("stkpartner_frm_addr0001","Address of Correspondence");

        Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
        ht.putAll((Hashtable)par_langht.get("langht"));

        parht.put("search_name","menu_partnerhtml_list");
        Hashtable langht = bl_law_mainservices.getlang_data(c, parht);
        String tstr = (String)((Hashtable)langht.get("langht")).get("menu_partnerhtml_list");
        tstr = (tstr != null) ? tstr : "Partner's list";
        ht.put("menu_partnerhtml_list",tstr);
        ht.put("title",tstr);

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        try {
            // partners
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(SID AS VARCHAR) AS SID,N FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P IS NULL OR SID_P=0) " +
                                                                    " AND SID<>1 ORDER BY 2",ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed");
            while (rs.next()) {
                String a = (String)rs.getString(1);
                String b = (String)rs.getString(2);
                v_partners.addElement(new String[]{(a==null)?"":a,(b==null)?"":b});
            }
            rs.close();

            // addresses
            rs =  SQLE.executeQuery(dbl_sqltxt.decoder("SELECT " +
                                                           "CAST(A.SID_E AS VARCHAR) AS SID," +
                                                           "CASE WHEN A.NAME IS NULL THEN '' ELSE A.NAME END || " +
                                                           "CASE WHEN A.M IS NULL THEN '' ELSE ', '||A.M END||' ( ' || " +
                                                           "CASE " +
                                                           "WHEN A.TY='0000' THEN '{stkpartner_frm_addr0000}," +
                                                           "' WHEN A.TY='0001' THEN '{stkpartner_frm_addr0001}," +
                                                           "' WHEN A.TY='0010' THEN '{stkpartner_frm_addr0010}," +
                                                           "' WHEN A.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                                                           " WHEN A.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                                                           " WHEN A.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
                                                           " WHEN A.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
                                                           " WHEN A.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                                                           " WHEN A.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                                                           " WHEN A.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                                                           " WHEN A.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                                                           " WHEN A.TY ='1011' THEN '{stkpartner_frm_addr1011}' "+
                                                           " WHEN A.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
                                                           " WHEN A.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                                                           " WHEN A.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
                                                           " WHEN A.TY ='1111' THEN '{stkpartner_frm_addr1111}' " +
                                                           "ELSE '' " +
                                                           "END" +
                                                           "||' )' AS NAME " +
                                                           "FROM {session_schema}.V_STK_ADDR A " +
                                                           "WHERE A.SID_E<>1 AND A.SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1) " +
                                                           "ORDER BY 1",ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed");
            while (rs.next()) {
                String a = (String)rs.getString(1);
                String b = (String)rs.getString(2);
                v_addresses.addElement(new String[]{(a==null)?"":a,(b==null)?"":b});
            }
            rs.close();


            // properties
            rs =  SQLE.executeQuery(dbl_sqltxt.decoder("SELECT " +
                                                           "CASE WHEN P.SID_P IS NOT NULL AND  P.SID_P>0 THEN CAST(P.SID_P AS VARCHAR) ELSE CAST(P.SID AS VARCHAR) END AS SID," +
                                                           "A.{lang} AS ATTRNAME," +
                                                           "AV.VAL " +
                                                           "||CASE WHEN P.SID_P IS NOT NULL AND  P.SID_P>0 THEN ' (  ' ||P.N||' )' ELSE '' END  " +
                                                           "||CASE WHEN B.ADDRSTR IS NOT NULL THEN  B.ADDRSTR ELSE '' END AS NAME " +
                                                           "FROM {session_schema}.v_stk_pattrv  AV " +
                                                           "JOIN " +
                                                           "(SELECT AA.ID AS ID, BB.{lang} " +
                                                           "FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.v_stk_pattrn BB " +
                                                           "ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC=0) A " +
                                                           "ON A.ID=AV.ID_A " +
                                                           "LEFT JOIN (SELECT  ID,' ( ' || " +
                                                           "CASE  WHEN Z = '' THEN '' ELSE Z || ' ' END || " +
                                                           "V || ' ' || " +
                                                           "U ||' )' AS ADDRSTR FROM {session_schema}.STK_P_AD) B  " +
                                                           "ON AV.ID_AD=B.ID " +
                                                           "JOIN (SELECT SID,SID_P,N FROM {session_schema}.STK_P WHERE IV=1 AND SID<>1) P ON AV.SID_E=P.SID " +
                                                           "ORDER BY 1,2",ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed");
            while (rs.next()) {
                String a = (String)rs.getString(1);
                String b = (String)rs.getString(2);
                String s = (String)rs.getString(3);
                v_properties.addElement(new String[]{(a==null)?"":a,(b==null)?"":b,(s==null)?"":s});
            }
            rs.close();

            // persons
            rs =  SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.SID_P AS VARCHAR) AS SID," +
                                                           "A.N " +
                                                           "|| CASE WHEN A.CMT IS NOT NULL AND TRIM(A.CMT)<>'' THEN ' - ' ||TRIM(A.CMT) ELSE '' END "+
                                                           "|| CASE WHEN A.ID_PAD IS NOT NULL THEN B.ADDRSTR ELSE '' END AS NAME " +
                                                           "FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P IS NOT NULL AND SID_P<>0) " +
                                                           " A LEFT JOIN (SELECT  ID,' ( ' || " +
                                                           "CASE  WHEN Z = '' THEN '' ELSE Z || ' ' END || " +
                                                           "V || ' ' || " +
                                                           "U ||' )' AS ADDRSTR FROM {session_schema}.STK_P_AD) B  " +
                                                           "ON A.ID_PAD=B.ID " +
                                                           " WHERE A.SID_P<>1 AND A.SID_P IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID<>1) " +
                                                           "ORDER BY 1",ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed");
            while (rs.next()) {
                String a = (String)rs.getString(1);
                String b = (String)rs.getString(2);
                v_persons.addElement(new String[]{(a==null)?"":a,(b==null)?"":b});
            }
            rs.close();

            PartnerAllPropertyTable dtm = (PartnerAllPropertyTable)PartnerAllPropertyTable.getDTM(v_partners,v_addresses,v_properties,v_persons);
            String partner_title = "Partner n\ufffdv";
            String address_title = "C\ufffdm";
            String person_title = "Kapcsolattart\ufffd";
            parht = new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_name","msg_partnername_hdr");
            par_langht = bl_law_mainservices.getlang_data(c, parht);
            partner_title = (String)((Hashtable)par_langht.get("langht")).get("msg_partnername_hdr");
            address_title = (String)langht.get("stkpartner_frm_address_hdr");
            person_title = (String)langht.get("stkpartner_frm_conperson");
            partner_title = ((partner_title != null)?partner_title:"Partner n\ufffdv");
            address_title = ((address_title != null)?address_title:"C\ufffdm");
            person_title = ((person_title != null)?person_title:"Kapcsolattart\ufffd");
            String systemdate = getsysdate((String)ht.get("lang"));

            prov_Logger.log("partner_title="+partner_title);
            prov_Logger.log("address_title="+address_title);
            prov_Logger.log("person_title="+person_title);

            // the letters directory lies three levels above the configured directory
            String dir = prov_Logger.getInitParameter("bejovoeszamladir");
            int index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0,index);
            dir = dir.concat("/letters/");
            String htmlname = ht.get("session_userid")+"_partnerlist.html";

            FileOutputStream out = new FileOutputStream(dir + htmlname);
            out.write(new String("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n").getBytes("utf-8"));
            out.write(new String("<html>").getBytes("utf-8"));
            out.write(new String("<head><META content=\"text/html; charset=UTF-8\" http-equiv=Content-Type>\n").getBytes("utf-8"));
            String title = (String)ht.get("title");
            title = ((title == null)?"":systemdate+" "+title);
            out.write(new String(" <title>"+title+"</title>\n").getBytes("utf-8"));
            out.write(new String("</head>\n").getBytes("utf-8"));
            out.write(new String("<body>\n").getBytes("utf-8"));
            out.write(new String(" <h2><font color=#f4a00e>"+title+"</font></h2>\n").getBytes("utf-8"));
            out.write(new String(" <table border=\"1\"><tr>").getBytes("utf-8"));
            // headers
            for (int col=0;col<dtm.getColumnCount();col++) {
                out.write(new String(" <td>"+dtm.getColumnName(col,partner_title,address_title,person_title)+"</td>").getBytes("utf-8"));
            }
            out.write(new String("</tr>").getBytes("utf-8"));
            // data
            for (int i=0;i<dtm.getRowCount();i++) {
                out.write(new String("<tr>").getBytes("utf-8"));
                for (int col=0;col<dtm.getColumnCount();col++) {
                    String s = (String)dtm.getValueAt(i,col);
                    out.write(new String(" <td>"+((s!=null)?s:"&nbsp;")+"</td>").getBytes("utf-8"));
                }
                out.write(new String("</tr>").getBytes("utf-8"));
            }

            out.write(new String("</table>").getBytes("utf-8"));
            out.write(new String("</body>\n").getBytes("utf-8"));
            out.write(new String("</html>\n").getBytes("utf-8"));
            out.close();

            qr.addElement("htmlname",htmlname);

        } catch (Exception e) {
            prov_Logger.log("stk_partner_htmllist error: ",e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }


    public QueryResponse matter_weightlist(Connection c, Hashtable ht) {
        final String query = "SELECT CAST(A.ID AS VARCHAR) AS id " +
            ",M.N AS TITLE" +
            ",CAST(A.NET AS VARCHAR) AS netto" +
            ",A.CMT AS msg_note_hdr " +
            ",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr " +
            ", U.N AS msg_userlastmod_hdr " +
            "FROM {session_schema}.STK_PACK A " +
            "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM " +
            "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.SID_PCK " +
            "WHERE A.IV = 1 AND A.SID_M={mattersid}";
        Object mattersid = ht.get("mattersid");
        if (mattersid != null) {
            try {
                Long.parseLong(((String)mattersid).trim());
            } catch (Exception e) {
                prov_Logger.log("matter_weightlist error: ",e);
                QueryResponse qr = new QueryResponse();
                qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
                return qr;
            }
        }
        return bl_sto_services.sto_table(c, ht, query, "mattername", new String[] {"mattersid"});
    }



    public QueryResponse getnextentity (Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String errmsg = "";

        try {
            // getting input parameters
            String[] par = {"sid","direction","entity"};
            if (par != null) {
                for (int i=0;i<par.length;i++) {
                    String s = (String)ht.get(par[i]);
                    if (s == null)
                        throw new Exception("empty_parameter"  + par[i]);
                    if (s.trim().compareTo("")==0)
                        throw new Exception("empty_parameter"  +par[i]);
                }
            }

            String sqltxt;
            String in_entity = (String)ht.get("entity");
            String in_direction = (String)ht.get("direction");
            String in_sid = (String)ht.get("sid");
            Long.parseLong(in_sid.trim());

            if (in_entity.equals("matter"))
                ht.put("tablename","v_stk_matter_lst");
            else
                if (in_entity.equals("partner"))
                    ht.put("tablename","v_stk_partner_lst");
                else
                    throw new Exception("stk_invalid_entity");

            if (in_direction.equals("0")) {
                errmsg = "stk_nomoreprev";
                sqltxt = "SELECT CAST (SID AS VARCHAR) AS SID ,CAST (ID AS VARCHAR) ID,N AS name,to_char(MD,'{timeformat}') AS md FROM {session_schema}.{tablename} WHERE SID = " +
                    "(SELECT MAX(SID) FROM {session_schema}.{tablename} WHERE SID<{sid})";
            }
            else
                if (in_direction.equals("1")) {
                    errmsg = "stk_nomorenext";
                    sqltxt = "SELECT CAST (SID AS VARCHAR) AS SID ,CAST (ID AS VARCHAR) ID,N AS name,to_char(MD,'{timeformat}') AS md FROM {session_schema}.{tablename} WHERE SID = " +
                        "(SELECT MIN(SID) FROM {session_schema}.{tablename} WHERE SID>{sid})";
                }
                else throw new Exception("msg_no_data");

            Hashtable nextht = null;
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            nextht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
            if (((nextht == null) || (nextht.get("sid") == null)))
                throw new Exception(errmsg);

            qr.addElement("sid",nextht.get("sid"));
            qr.addElement("id",nextht.get("id"));
            qr.addElement("name",nextht.get("name"));
            qr.addElement("md",nextht.get("md"));
        } catch (Exception e) {
            prov_Logger.log("getnextentity error: ",e);
            qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }


    public QueryResponse mattercodecat_list (Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            ht.put("cikkcsopkat_id","50");
            return bl_sto_services.sto_table(c, ht,
                                             "SELECT CAST(ID AS VARCHAR) AS ID, " +
                                                 "CASE WHEN IV=1 AND LENGTH({lang})<>0 THEN 'okmini' " +
                                                 "WHEN IV=1 AND LENGTH({lang})=0 THEN 'quality'"+
                                                 "ELSE 'cancel2' " +
                                                 "END AS ICONNAME, "+
                                                 "{lang} AS TITLE," +
                                                 "SUBSTRING(IDC,1,1) AS multihead_frm_char," +
                                             "O AS msg_priority " +
                                             "FROM ALL_REG WHERE ID_DIC={cikkcsopkat_id} " +
                                             "ORDER BY O,{lang}", "stk_mattercodecat", null);
        } catch (Exception e) {
            prov_Logger.log("stk_partner_htmllist error: ",e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }
    }

    public QueryResponse mattercodecat_mod (Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        int ret;
        try {
            // getting input parameters
            String[] par = {"id","name"};
            if (par != null) {
                for (int i=0;i<par.length;i++) {
                    String s = (String)ht.get(par[i]);
                    if (s == null)
                        throw new Exception("empty_parameter"  + par[i]);
                    if (s.trim().compareTo("")==0)
                        throw new Exception("empty_parameter"  + par[i]);
                }
            }
            Long.parseLong(((String)ht.get("id")).trim());
            String name = (String)ht.get("name");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            c.setAutoCommit(false);
            ht.put("cikkcsopkat_id","50");
            PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder("SELECT CAST(COUNT(O) AS VARCHAR) AS c FROM {session_schema}.ALL_REG " +
                                                                             "WHERE ID_DIC={cikkcsopkat_id} AND ID<>{id} AND {lang}=?",ht));
            ps.setString(1, name);
            ResultSet rs = ps.executeQuery();
            String issame = rs.next() ? rs.getString(1) : null;
            rs.close();
            ps.close();
            if (!"0".equals(issame))
                throw new Exception("msg_name_exist");
            String maxpri = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                                                                "SELECT COALESCE(CAST(MAX(O) AS VARCHAR),'0') AS pri FROM {session_schema}.ALL_REG " +
                                                                    "WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>''",ht));
            Hashtable oright = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid FROM {session_schema}.ALL_REG " +
                                                                           "WHERE ID_DIC={cikkcsopkat_id} AND ID={id}",
                                                                       ht));
            String origpri = (String)oright.get("pri");
            String origname = (String)oright.get("name");
            String origisvalid = (String)oright.get("isvalid");

            if ("0".equals(origisvalid))
                throw new Exception("stk_mattercodecat_archiverror");

            // an entry without a name yet gets the next priority
            if (origname.trim().length() == 0)
                ht.put("priority",String.valueOf(Integer.valueOf(maxpri).intValue() + 1));
            else
                ht.put("priority",origpri);

            PreparedStatement ups = c.prepareStatement(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET " +
                                                            "HUN=?," +
                                                            "GER=?," +
                                                            "ENG=?," +
                                                            "ROM=?," +
                                                            "UKR=?," +
                                                            "SLK=?," +
                                                            "O={priority}, " +
                                                            "ID_UM = {session_userid}, "+
                                                            "MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') "+
                                                            "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}",ht));
            for (int i=1;i<=6;i++)
                ups.setString(i, name);
            ret = ups.executeUpdate();
            ups.close();

            if (ret < 0)
                throw new Exception("msg_dbop_failed");
            c.commit();
        } catch (Exception e) {
            prov_Logger.log("mattercodecat_mod error: ",e);
            try {c.rollback();} catch (Exception e1) {}

            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
	
	
	public QueryResponse mattercodecat_drop(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String par[]=new String[]{"id"};
			
			if (par!=null) {
		        for(int i=0;i<par.length;i++){
		        	String s=(String)ht.get(par[i]);
		        	if (s==null) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	} else if (s.trim().compareTo("")==0) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	}
		        }
		     }
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			c.setAutoCommit(false);
			ht.put("cikkcsopkat_id", "50");
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origisvalid=(String)oright.get("isvalid");
			if ("0".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_archiverror");
			}
			
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET IV=0, "
					+ "ID_UD = {session_userid}, XD = TO_TIMESTAMP('{systemdate}', '{timeformat}') "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_mod error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}	
	
	
	public QueryResponse mattercodecat_dearchive(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try {
			String par[]=new String[]{"id"};
			
			if (par!=null) {
		        for(int i=0;i<par.length;i++){
		        	String s=(String)ht.get(par[i]);
		        	if (s==null) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	} else if (s.trim().compareTo("")==0) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	}
		        }
		     }
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			c.setAutoCommit(false);
			ht.put("cikkcsopkat_id", "50");
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origisvalid=(String)oright.get("isvalid");
			if ("1".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_dearchiverror");
			}
			
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET IV=1, "
					+ "ID_UD = NULL, XD = NULL "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_mod error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse mattercodecat_up(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String par[]=new String[]{"id"};
			
			if (par!=null) {
		        for(int i=0;i<par.length;i++){
		        	String s=(String)ht.get(par[i]);
		        	if (s==null) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	} else if (s.trim().compareTo("")==0) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	}
		        }
		     }
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			ht.put("cikkcsopkat_id", "50");
			
			String maxpri=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(MAX(O) AS VARCHAR),'0') AS pri "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>''", ht));
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origpri=(String)oright.get("pri");
			String origname=(String)oright.get("name");
			String origisvalid=(String)oright.get("isvalid");
			
			sc.log("----- oright="+oright);
			
			if ("0".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_archiverror");
			}
			
			if (origname.trim().length()!=0) {
				ht.put("orig_priority",origpri);
				ht.put("priority",String.valueOf(Integer.valueOf(origpri)-1));
			} else {
				ht.put("orig_priority",origpri);
				ht.put("priority",origpri);
			}
			
			
			
			sc.log("----- ht="+ht);
			
			c.setAutoCommit(false);
			
			// move the entry to the new priority, then give the entry that held it the old one
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={priority}  "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={orig_priority}  "
					+ "WHERE ID<>{id} AND O={priority} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_up error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse mattercodecat_down(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			ht.put("cikkcsopkat_id", "50");
			
			String issame=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(O) AS VARCHAR) AS c FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID<>{id} AND {lang}='{name}'", ht));
			
			String maxpri=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(MAX(O) AS VARCHAR),'0') AS pri "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>''", ht));
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origpri=(String)oright.get("pri");
			String origname=(String)oright.get("name");
			String origisvalid=(String)oright.get("isvalid");
			
			if ("0".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_archiverror");
			}
			
			if (origname.trim().length()!=0) {
				ht.put("orig_priority",origpri);
				ht.put("priority",String.valueOf(Integer.valueOf(origpri)+1));
			} else {
				ht.put("orig_priority",origpri);
				ht.put("priority",origpri);
			}
			
			c.setAutoCommit(false);
			
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={priority}  "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={orig_priority}  "
					+ "WHERE ID<>{id} AND O={priority} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_down error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse mattercodecat_combo(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			ht.put("cikkcsopkat_id", "50");
			return bl_sto_services.combo_list(c, ht, "SELECT SUBSTRING(IDC,1,1) AS id,SUBSTRING(IDC,1,1)||' ('||{lang}||')' AS name,CAST(ID AS VARCHAR) AS sid,O AS msg_priority "
					+ "FROM ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>'' AND IV=1 ORDER BY O,{lang}", null, "sid");
		} catch (Exception e) {
			sc.log("stk_partner_htmllist error: ",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse dict_getmodifytablecombo(Connection c, Hashtable ht) {
		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'msg_yes_title','msg_no_title'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		
		ht.putAll(langht);
		
		return bl_sto_services.combo_list(c, ht,
				"SELECT  CAST(ID AS VARCHAR) AS ID,{lang} AS name,CAST(ID AS VARCHAR) AS SID "
				+ "FROM {session_schema}.ALL_DIC WHERE TN IS NOT NULL AND TN<>'' AND CN IS NOT NULL AND CN<>'' "
				+ "AND IV=1 ORDER BY {lang}", null, "sid");
		
		
	}
	
	public QueryResponse dict_getmodifytablelist(Connection c, Hashtable ht) {
		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'msg_yes_title','msg_no_title'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		
		ht.putAll(langht);
		
		return bl_sto_services.sto_table(c, ht,
				"SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID AS VARCHAR) AS msg_advise_tidc,{lang} AS TITLE FROM {session_schema}.ALL_REG "
				+ "WHERE ID_DIC={id} AND IV=1 ORDER BY {lang},ID", "msg_value_hdr", new String[] { "id" });
		
	}
	
	
	public QueryResponse getyesnocombo(Connection c, Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		bl_sto_services stocomb = new bl_sto_services();
		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'msg_yes_title','msg_no_title'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		
		ht.putAll(langht);
		
		return bl_sto_services.combo_list(c, ht,
				"SELECT '1' AS ID,'{msg_yes_title}' AS TITLE UNION SELECT '0' AS ID,'{msg_no_title}' AS TITLE ORDER BY ID", null, null);

		
	}


	public QueryResponse dict_saveidstotable(Connection c, Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		try {
			String id = (String) ht.get("id");
			String value = (String) ht.get("value");
			Vector v_ids = (Vector) ht.get("v_ids");
			
			if (id==null || v_ids==null || value==null) {
				throw new Exception("empty_parameter");
			}
			String idlist = Tools.vectorkeystoTxt(v_ids, false, true);
			ht.put("idlist", idlist);
			
			String sqltxt = null;
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable dictdataht = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS name,COALESCE(TN,'') AS tablename,COALESCE(CN,'') AS colname "
							+ "FROM {session_schema}.ALL_DIC WHERE IV=1 AND ID IN (SELECT ID_DIC FROM {session_schema}.ALL_REG WHERE ID={id})", ht));
			String tablename = (String) dictdataht.get("tablename");
			String colname = (String) dictdataht.get("colname");
			if (tablename.compareTo("") == 0 || colname.compareTo("") == 0) {
				throw new Exception("msg_connectedinfo_missing");
			} else {
				// colname holds the id column, optionally followed by ';' and a text column
				String[] colnames_a = colname.split(";");
				
				ht.put("tablename", tablename);
				ht.put("idcolname", colnames_a[0]);
				
				
				if (colnames_a.length > 1) {
					ht.put("txtcolname", colnames_a[1]);
					sqltxt = "UPDATE {session_schema}.{tablename} "
							+ "SET {idcolname}={id},{txtcolname}='{value}',ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') " +
							"WHERE IV=1 AND {idcolname}={id}";
				} else {
					sqltxt = "UPDATE {session_schema}.{tablename} "
							+ "SET {idcolname}={id},ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}'),"
							+"CMT=CMT||'Eredeti {idcolname}='||CAST({idcolname} AS VARCHAR) " +
							"WHERE IV=1 AND {idcolname} IN ({idlist})";
				}
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
				if (ret < 0) {
					throw new Exception("msg_dbop_failed");
				}
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET IV=0,ID_UD={session_userid},XD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND ID IN ({idlist})", ht));
				c.commit();
			}
		} catch (Exception e) {
			sc.log("error",e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	///////////////////////////
	//cimadatok (adatlap törzsadatok)
	///////////////////////////
	
	/**
	 * partner address table for front-end
	 */
	public QueryResponse get_stk_address(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		try {
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_name", "stkpartner_frm");
			ht.put("stkpartner_frm_name", "Partner Name");
			ht.put("stkpartner_frm_addr0000", "Address");
			ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
			ht.put("stkpartner_frm_addr1000", "Address of Head office");
			ht.put("stkpartner_frm_addr1100", "Address of Head office, Invoice");
			ht.put("stkpartner_frm_addr1010", "Address of Head office, Carriage");
			ht.put("stkpartner_frm_addr1001", "Address of Head office, Correspondence");
			ht.put("stkpartner_frm_addr1110", "Address of Head office, Invoice, Carriage");
			ht.put("stkpartner_frm_addr1011", "Address of Head office, Carriage, Correspondence");
			ht.put("stkpartner_frm_addr1101", "Address of Head office, Invoice, Correspondence");
			ht.put("stkpartner_frm_addr0100", "Address of Invoice");
			ht.put("stkpartner_frm_addr0110", "Address of Invoice, Carriage");
			ht.put("stkpartner_frm_addr0101", "Address of Invoice, Correspondence");
			ht.put("stkpartner_frm_addr0111", "Address of Invoice, Carriage, Correspondence");
			ht.put("stkpartner_frm_addr0010", "Address of Carriage");
			ht.put("stkpartner_frm_addr0011", "Address of Carriage, Correspondence");
			ht.put("stkpartner_frm_addr0001", "Address of Correspondence");
			Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
			ht.putAll((Hashtable) par_langht.get("langht"));
		
			dbl_sqlexecute SQLE 	= new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID"
					+",CASE WHEN A.NAME IS NULL THEN '' ELSE A.NAME END || CASE WHEN A.M IS NULL THEN '' ELSE ', '||A.M END AS TITLE,"
					+" CASE WHEN A.TY='0000' THEN '{stkpartner_frm_addr0000},'" 
					+" WHEN A.TY='0001' THEN '{stkpartner_frm_addr0001},'"
					+" WHEN A.TY='0010' THEN '{stkpartner_frm_addr0010},'"
					+" WHEN A.TY ='0011' THEN '{stkpartner_frm_addr0011}' "
					+" WHEN A.TY ='0100' THEN '{stkpartner_frm_addr0100}' "
					+" WHEN A.TY ='0101' THEN '{stkpartner_frm_addr0101}' "
					+" WHEN A.TY ='0110' THEN '{stkpartner_frm_addr0110}' "
					+" WHEN A.TY ='0111' THEN '{stkpartner_frm_addr0111}' "
					+" WHEN A.TY ='1000' THEN '{stkpartner_frm_addr1000}' "
					+" WHEN A.TY ='1001' THEN '{stkpartner_frm_addr1001}' "
					+" WHEN A.TY ='1010' THEN '{stkpartner_frm_addr1010}' "
					+" WHEN A.TY ='1011' THEN '{stkpartner_frm_addr1011}' "
					+" WHEN A.TY ='1100' THEN '{stkpartner_frm_addr1100}' "
					+" WHEN A.TY ='1101' THEN '{stkpartner_frm_addr1101}' "
					+" WHEN A.TY ='1110' THEN '{stkpartner_frm_addr1110}' "
					+" WHEN A.TY ='1111' THEN '{stkpartner_frm_addr1111}' ELSE '' END AS stostore_frm_type_hdr"
					+" FROM {session_schema}.V_STK_ADDR A WHERE A.SID_E={partner_sid} AND A.SID_E  IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1) ORDER BY 1", ht), "stk_address");
			
			if (dtm==null) {
				throw new Exception("msg_dbopfailed");
			}
			qr.addElement("dtm", dtm);
		} catch (Exception e) {
			sc.log("error",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	
	/**
	 * address sid of a partner address for front-end
	 */
	public QueryResponse stk_get_address_sid(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		try {
			Hashtable address_ht=new Hashtable();
			
			
			
			dbl_sqlexecute SQLE 	= new dbl_sqlexecute(c);
			Object o=SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(A.SID_AD AS VARCHAR) AS SID_ad"
					+" FROM {session_schema}.STK_P_AD A WHERE A.ID={id}"
					  ,ht));
			
			if (o==null) {
				throw new Exception("msg_dbopfailed");
			}
			qr.addElement("address_sid", o.toString());
			
		} catch (Exception e) {
			sc.log("stk_get_address_sid",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	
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

    public QueryResponse getmatter_tree(Connection c, Hashtable ht) {
        return getentity_tree(c, ht,"mattersid",
                "(SELECT CAST('0' AS VARCHAR) AS PID, CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICON_NAME,N AS TOOL_TIP, to_char(MD,'{timeformat}') AS TAG0,CAST(ID AS VARCHAR) AS TAG1,'matter' AS TAG2,0 AS PRI FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid}) UNION "+
                        "(SELECT CAST({mattersid} AS VARCHAR) AS PID, 'F'||CAST({mattersid} AS VARCHAR)||'0' AS ID,B.{lang} AS TITLE,'doc' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(0 AS VARCHAR) AS TAG1,'mennyisegi_egys' AS TAG2,0 AS PRI FROM {session_schema}.ALL_DIC B WHERE IDC='mennyisegi_egys') UNION "+
                        "(SELECT CAST({mattersid} AS VARCHAR) AS PID, 'F'||CAST({mattersid} AS VARCHAR)||'1' AS ID,B.{lang} AS TITLE,'doc' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(0 AS VARCHAR) AS TAG1,'tax' AS TAG2,0 AS PRI FROM {session_schema}.ALL_DIC B WHERE B.IDC='tax') UNION "+
                        "(SELECT 'F'||CAST(A.SID AS VARCHAR)||'0' AS PID, 'G'||CAST(A.SID AS VARCHAR)||'0' AS ID,B.{lang} AS TITLE,'defprop' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(A.ID AS VARCHAR) AS TAG1,'mennyisegi_egyseg' AS TAG2,0 AS PRI FROM {session_schema}.STK_M A, {session_schema}.ALL_REG B WHERE A.ME=B.ID AND A.IV=1 AND A.SID={mattersid}) UNION "+
                        "(SELECT 'F'||CAST(A.SID AS VARCHAR)||'1' AS PID, 'G'||CAST(A.SID AS VARCHAR)||'1' AS ID,B.{lang} AS TITLE,'defprop' AS ICON_NAME,B.{lang} AS TOOL_TIP, CAST('' AS VARCHAR) AS TAG0,CAST(A.ID AS VARCHAR) AS TAG1,'tax' AS TAG2,0 AS PRI FROM {session_schema}.STK_M A, {session_schema}.ALL_REG B WHERE A.TAX=B.ID AND A.IV=1 AND A.SID={mattersid}) UNION "+
                        "(SELECT CAST(B.SID AS VARCHAR) AS PID, 'K'||CAST(A.ID AS VARCHAR) AS ID, A.NAME AS TITLE,A.ICON AS ICON_NAME,A.NAME AS TOOL_TIP, CAST(A.TY AS VARCHAR) AS TAG0,A.V_FN||';'||A.V_FN_P AS TAG1,A.IDC AS TAG2, A.PRI AS PRI "+
                        "FROM (SELECT SID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=1) B,(SELECT D.ID,D.ICON,D.PRI,C.{lang} AS NAME,D.TY AS TY,D.V_FN AS V_FN,D.V_FN_P AS V_FN_P,C.IDC AS IDC FROM {session_schema}.ALL_REG C,{session_schema}.STK_MGR_A D WHERE C.ID=D.ID_REG AND D.IC=0 AND D.IV=1 AND D.IP=1  AND D.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={mattersid} AND IV=1)) A) UNION "
                        + "(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'P'||CAST(A.ID AS VARCHAR) AS ID,A.VAL    AS TITLE,'prop' AS ICON_NAME,A.VAL    AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_MGR_AV    A,{session_schema}.STK_MGR_A B WHERE A.ID_A=B.ID AND B.IP=1 AND  A.SID_E={mattersid} AND A.IV=1 AND B.IV=1) UNION "
                        + "(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, 'R'||CAST(A.ID AS VARCHAR) AS ID,C.{lang} AS TITLE,'prop' AS ICON_NAME,C.{lang} AS TOOL_TIP, CAST(B.TY AS VARCHAR) AS TAG0,B.V_FN||';'||B.V_FN_P AS TAG1,'prop' AS TAG2,0 AS PRI FROM {session_schema}.STK_MGR_A_IDV A JOIN {session_schema}.STK_MGR_A B ON A.ID_A=B.ID JOIN {session_schema}.ALL_REG C ON A.IDVAL=C.ID WHERE B.IP=1 AND A.SID_E={mattersid} AND A.IV=1 AND B.IV=1 AND C.IV=1)  ORDER BY 1,2,9");
    }

    public QueryResponse getentity_tree(Connection c, Hashtable ht,String parname,String sqltxt) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        String in_sid = (String) ht.get(parname);
        try {
            if (in_sid == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt, ht));
            qr.addElement("dtm", out_dtm);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public static QueryResponse drop_stk_partner(Connection c, Hashtable ht) {
        return drop_stk_entity(c, ht,
                "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                new String[]{"partnerid", "partnersid", "partnermd"});
    }

    public static QueryResponse drop_stk_matter(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        ResultSet rs;
        String systemdate;
        int ret = 0;
        String msg = "";
        boolean isorderin = false, isssbf = false, issskf = false, isslkf = false, isslbf = false, isoffr = false;

        bl_stk_services.sc.log("drop_stk_matter");
        msg = existsmatterinstore(c, ht);
        if (msg != null) {
            qr = new QueryResponse();
            try {
                qr.addElement("msg2", "msg_dropdeniedmatterinstore");
                qr.addElement("msg", msg);
            } catch (Exception e) {
            }
            return qr;
        }

        systemdate = getsysdate((String) ht.get("lang"));
        if (systemdate == null) systemdate = new String("NOW()");
        ht.put("systemdate", systemdate);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String) ht.get("session_sessionid"));
        try {
            msg = "";
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N FROM {session_schema}.UMA_SSKF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE CC.ST IN (1,2) AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid}) " +
                    "ORDER BY 2", ht));
            while (rs != null && rs.next()) {
                issskf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (issskf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedsskf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N " +
                    "FROM {session_schema}.UMA_SSBF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE CC.ID_SZ IS NULL " +
                    "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid})) " +
                    "ORDER BY 2", ht));
            while (rs != null && rs.next()) {
                isssbf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isssbf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedssbf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N  FROM {session_schema}.UMA_SLKF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE  CC.ST IN (1,2) AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLKT WHERE AT_SID={mattersid} AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_OC WHERE ID_BI IS NULL))",ht));
            while (rs != null && rs.next()) {
                isslkf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isslkf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedslkf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N  FROM {session_schema}.UMA_SLBF CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE  CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid}) "+
                    " AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_C WHERE ID_MI IS NULL))"
                    ,ht));
            while (rs != null && rs.next()) {
                isslbf = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isslbf) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedslbf");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||" +
                    "CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N  FROM {session_schema}.UMA_OFFR CC " +
                    "JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID " +
                    "WHERE  CC.ST NOT IN (40,70) AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_OFFT WHERE AT_SID={mattersid})",ht));
            while (rs != null && rs.next()) {
                isoffr = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isoffr) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedproject");
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||CASE WHEN NR IS NULL THEN '' ELSE CAST(NR AS VARCHAR) END||" +
                    "CASE WHEN NR_SC IS NULL THEN '' ELSE ' - '||CAST(NR_SC AS VARCHAR) END AS N FROM {session_schema}.ORD_OHC " +
                    "WHERE IV=1 AND (ST IN ('0','1') " +
                    "OR (ST='2' AND to_date('{systemdate}','{dateformat}')-to_date(to_char(DOR,'{dateformat}'),'{dateformat}')<=30)) " +
                    "AND ID IN( " +
                    "SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE  IV=1 AND SID_M={mattersid}" +
                    ") ORDER BY 2", ht));
            while (rs != null && rs.next()) {
                isorderin = true;
                msg = msg + rs.getString("n") + "\n";
            }
            if (isorderin) {
                rs.close();
                throw new Exception("msg_stkmatterdrop_deniedorderin");
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_RL " +
                            "SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 " +
                            "WHERE IV = 1 AND SID_M = {mattersid}",
                    ht));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP " +
                            "SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 " +
                            "WHERE IV = 1 AND SID_M = {mattersid}",
                    ht));
        } catch (Exception e) {
            bl_stk_services.sc.log("drop_stk_matter error:", e);
            qr = new QueryResponse();
            try {
                qr.addElement("msg2", e.getMessage() != null ? e.getMessage() : "msg_dbopfailed");
            } catch (Exception e1) {
            }
            if (msg.length() > 0) {
                try {
                    qr.addElement("msg", msg);
                } catch (Exception e2) {
                }
            } else try {
                qr.addElement("msg", "");
            } catch (Exception e1) {
            }
            return qr;
        }

        qr = drop_stk_entity(c, ht, "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
                null,
                "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                new String[]{"matterid", "mattersid", "mattermd"});
        return qr;
    }


    private static String existsmatterinstore(Connection c, Hashtable ht) {
        ResultSet rs;
        String ret = null;

        try {
            // Create the DbExecute
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT b.{lang} AS storename,A.NET " +
                    "FROM {session_schema}.STO_ST A " +
                    " JOIN {session_schema}.STO_S C ON A.ID_S=C.ID " +
                    "JOIN {session_schema}.ALL_REG B ON C.ID_REG=B.ID " +
                    "WHERE A.NET<>0 AND SID_M={mattersid} " +
                    "ORDER BY 1, 2 DESC",ht));

            if (rs == null) return null;
            while (rs.next()) {
                if (ret == null) ret = "";
                ret = ret + rs.getString(1) + " " + rs.getString(2) + " \n ";
            }
            return ret;
        } catch (SQLException e) {
            bl_stk_services.sc.log("error", e);
            return null;
        }
    }

    public QueryResponse partner_archive_reset(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = new String[]{"partnerid", "partnersid"};
        String systemdate;
        int iret;
        String txt_entity_archive_reset = "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=NULL ,ID_UD=NULL, IV=1 WHERE SID={partnersid} AND IV=0 AND id={partnerid}";
        String txt_attrval_drop = "UPDATE {session_schema}.STK_PGR_AV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={partnerid} AND IV=0 AND SID_E={partnersid}";
        String txt_attridval_drop = "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={partnerid} AND IV=0 AND SID_E={partnersid}";
        String txt_address_drop = "UPDATE {session_schema}.STK_P_AD SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_P={partnerid} AND IV=0 AND SID_E={partnersid}";
        try {
            for (int i = 0; i < par.length; i++)
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);

            iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_entity_archive_reset, ht));
            if (iret <= 0) throw new Exception("msg_data_changed");

            if (txt_address_drop != null) {
                iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_address_drop, ht));
                if (iret < 0) throw new Exception("msg_dbopfailed");
                qr.setSuccess(true);
            }
            iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attrval_drop, ht));
            if (iret < 0) throw new Exception("msg_dbopfailed");
            qr.setSuccess(true);
            iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attridval_drop, ht));
            if (iret < 0) throw new Exception("msg_dbopfailed");
            qr.setSuccess(true);
            c.commit();
        } catch (Exception e) {
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception ee) {
            }
        }
        return qr;
    }

    /**
     * matter archive undo
     *
     * PARAMETER/KEY	TYPE	DIR	DESC
     * matterid	INT	IN	matterid
     * mattersid	INT	IN	mattersid
     *
     * @param c
     * @param ht
     * @return
     */
	public QueryResponse matter_archive_reset(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = {"matterid", "mattersid"};
		String txt_entity_archive_reset = "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD=NULL, IV=1 WHERE SID={mattersid} AND IV=0 AND id={matterid}";
		String txt_attrval_drop = "UPDATE {session_schema}.STK_MGR_AV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";
		String txt_attridval_drop = "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";

		try {
			for (int i=0;i<par.length;i++)
				if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) (ht.get("session_sessionid")));
			String systemdate = getsysdate((String) ht.get("lang"));
			if (systemdate == null) {
				systemdate = new String("NOW()");
			}
			ht.put("systemdate", systemdate);

			int iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_entity_archive_reset, ht));
			if (iret <= 0) throw new Exception("msg_data_changed");

			iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attrval_drop, ht));
			if (iret < 0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attridval_drop, ht));
			if (iret < 0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			c.commit();
		} catch (Exception e) {
			qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {
			}
		}
        return qr;
	}

    /**
     * runs the given drop statements in one transaction; the address drop only if it is given
     *
     * @param c
     * @param ht
     * @param txt_entity_drop
     * @param txt_address_drop
     * @param txt_attrval_drop
     * @param txt_attridval_drop
     * @param par required keys of ht
     * @return
     */
    public static QueryResponse drop_stk_entity(Connection c,Hashtable ht,String txt_entity_drop,String txt_address_drop,String txt_attrval_drop,String txt_attridval_drop,String[] par) {
		QueryResponse qr=new QueryResponse();
		try {
			for (int i=0;i<par.length;i++)
				if (ht.get(par[i])==null) throw new Exception("empty_parameter" + par[i]);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) (ht.get("session_sessionid")));
			String systemdate=getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);

			int iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_entity_drop,ht));
			if (iret<=0) throw new Exception("msg_data_changed");

			if (txt_address_drop!=null){
			    iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_address_drop,ht));
			    if (iret<0) throw new Exception("msg_dbopfailed");
			    else qr.setSuccess(true);
			}

			iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attrval_drop,ht));
			if (iret<0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attridval_drop,ht));
			if (iret<0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			c.commit();
		} catch (Exception e) {
		    qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
		    qr.setSuccess(false);
		    qr.setStatus("4");
			try{c.rollback();}catch (Exception e1){};
		}
		return qr;
    }

    /**
     *
     * @param c
     * @param ht
     * @param taxnumber_attrid adószám tulajdonság azonosítója
     * @param taxnumber
     * @param partnersid partner azonosítója, ez kimarad az ellenőrzésből (-1: egyik sem)
     * @return létezik-e ez az adószám /adóazonosító?
     */
    public static boolean isTaxnumberExists(Connection c, Hashtable ht, String taxnumber_attrid, String taxnumber, String partnersid) {
    	boolean ret=false;
    	dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    	//adatok összegyűjtése
		Hashtable parht=new Hashtable();
		bl_stk_services.storeSessionParam(ht, parht);

		parht.put("partnersid", partnersid);
		parht.put("taxattrid", taxnumber_attrid);

		String lang = (String) ht.get("lang");
		String tax_minlen =bl_law_mainservices.getparam_value(c,lang, "PAR_STK_TAXNUMBER_LENGTH");
		parht.put("taxminlen", tax_minlen);

		parht.put("taxnumber", taxnumber);

		//adószám duplázás (partner_taxprop)
		String sametaxnumber_count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(ID) AS VARCHAR) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E<>{partnersid} AND SUBSTRING(VAL,1,{taxminlen})=SUBSTRING('{taxnumber}',1,{taxminlen}) AND ID_A={taxattrid}", parht));

		if (sametaxnumber_count.compareTo("0")!=0)
			return true;

    	return ret;
    }

	/**
	 * új partner létrehozása, megadott adószám esetén az adószám tulajdonsággal együtt
	 *
	 * PARAMETER/KEY	TYPE	DIR	DESC
	 *taxnumber	STR	IN	adószám (opcionális)
	 *newid	INT	OUT	ID
	 * @param c
	 * @param ht
	 * @return
	 */
	public static QueryResponse new_stk_partner(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String txt_new_prop = null;
		String lang = (String) ht.get("lang");

		try {
			String taxnumber = (String) ht.get("taxnumber");
			if (taxnumber!=null)
				taxnumber=taxnumber.trim();

			if (taxnumber!=null && taxnumber.length()>0) {
				//adószám tulajdonság, alapértelmezett érték: 1
				//minimális hossz ellenőrzés
				String tax_attrid =bl_law_mainservices.getparam_value(c,lang, "PAR_PARTNER_TAXPROP");
				if (tax_attrid==null) tax_attrid="1";

				String tax_minlen =bl_law_mainservices.getparam_value(c,lang, "PAR_STK_TAXNUMBER_LENGTH");
				int iTaxMinLen=Integer.valueOf(tax_minlen);

				if (taxnumber.length()<iTaxMinLen) throw new Exception("stk_taxnumber_error");

				//adószám duplázás (partner_taxprop)
				if (isTaxnumberExists(c, ht, tax_attrid, taxnumber,"-1")) throw new Exception("stk_taxnumber_exists");

				txt_new_prop = "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"
						+ " VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)";

				ht.put("attrid", tax_attrid);
				ht.put("attrvalue", ht.get("taxnumber"));
				ht.put("attrnote","");
				ht.put("addressid", "-1");
			}

			//fid
			if (ht.get("fid")==null) ht.put("fid", "NULL");

			return new_stk_entity(c, ht, "INSERT INTO STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,SID_P,ID_PAD,CD)"
					+ " VALUES (GEN_ID({session_schema}.S_STK_P),'{stkpartner_frm_name}','{stkpartner_frm_note}','{stkpartner_frm_icon}',{session_userid},{session_userid},NULL,"
					+ "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,GEN_ID({session_schema}.S_STK_P),'{search_name}',{isperson},{firmsid},{firmaddressid},"
					+ "CASE WHEN {fid} IS NOT NULL THEN '{fid}' ELSE 'GEN_ID({session_schema}.S_STK_P)' END)",
					"INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT nextval('{session_schema}.S_STK_PGR_I'),ID AS ID_G,{session_userid},NULL,"
					+ "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sid} FROM {session_schema}.STK_PGR WHERE IV=1 AND IP=2", 
					new String[] {"stkpartner_frm_note","stkpartner_frm_icon","stkpartner_frm_name","search_name"}, txt_new_prop);
		} catch (Exception e) {
			try {c.rollback();} catch (SQLException e1) {}

			prov_Logger.log("stk_new_matter error:", e);
			qr.setMsg(e.getMessage() != null?e.getMessage():e.toString());
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * új tétel létrehozása, majd a jelzők szerinti tételcsoportokba sorolása külön tranzakcióban
	 *
	 * PARAMETER/KEY	TYPE	DIR	DESC
	 * cikkszam	STR	IN	cikkszám, ha nincs cikkszám csoport használat
	 * cikkszamcsop	STR	IN	cikkszám csoport, ez alapján generált cikkszám
	 * newid	INT	OUT	new matterid (db)
	 * lastmd	STR	OUT	system date
	 * @param connection
	 * @param ht
	 * @return
	 */
	public static QueryResponse new_stk_matter(Connection connection, Hashtable ht){
	    QueryResponse qr=new QueryResponse();
	    boolean iskiszgongy=false; dbl_sqlexecute SQLE=new dbl_sqlexecute(connection);

	    if (ht.get("fid")==null) ht.put("fid", "NULL");
	    String par[]={"stkpartner_frm_name","stkpartner_frm_note","stkpartner_frm_icon","mennyisegi_egys","kornyezetv","vtsz","tax","fid"};

	    String out_newid; String systemdate;
	    try {
	    	if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
		    connection.setAutoCommit(false);

		    SQLE.setSessionid((String) ht.get("session_sessionid"));
		    String lang=(String)ht.get("lang");

		    //set system date
		    systemdate=getsysdate((String)ht.get("lang"));
		    if (systemdate==null) systemdate=new String("NOW()");

		    //cikkszam, cikkszamcsop
			String iscikkszcsop=bl_law_mainservices.getparam_value(connection,lang, "PAR_STK_MATTERCODEGROUP_USAGE");
			if (iscikkszcsop!=null && "1".equals(iscikkszcsop)) {
			    String cikkszamcsop=(String) ht.get("cikkszamcsop");
				HashSet<String> cikkcsopSet = new HashSet<String>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
						,"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "R", "S", "T", "U", "V", "X", "Y", "Z"));
			    if (cikkszamcsop==null || "".equals(cikkszamcsop)) throw new Exception("empty_parameter cikkszamcsop");
			    if (!cikkcsopSet.contains(cikkszamcsop)) throw new Exception("empty_parameter cikkszamcsop");

			    long ret=SQLE.generateId("S_STK_MATTER_CD_"+cikkszamcsop);
			    if (ret<0) throw new Exception("msg_dbopfailed");

			    String next_cikkszam_index = String.valueOf(ret);
				ht.put("next_cikkszam_index", next_cikkszam_index);
			    
				String cikkszam = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
						"SELECT N as cikkszam FROM STK_MCD WHERE ID={next_cikkszam_index}", ht)
					);
				
				ht.put("cikkszam", cikkszamcsop+cikkszam);
			}
			else {
				if (ht.get("cikkszam")==null) {
					throw new Exception("empty_parameter cikkszam");
				}
			}

		    //generálás
		    qr=new_stk_entity(connection,ht,"INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX)"
		    	+ " VALUES (GEN_ID({session_schema}.S_STK_M),'{stkpartner_frm_name}','{stkpartner_frm_note}','{stkpartner_frm_icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,GEN_ID({session_schema}.S_STK_M),'{search_name}',CASE WHEN '{cikkszam}'='NULL' OR '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,{mennyisegi_egys},{kornyezetv},{vtsz},{tax})",
		    	"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT nextval('{session_schema}.S_STK_MGR_I'),ID AS ID_G,{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sid} FROM {session_schema}.STK_MGR WHERE IV=1 AND IP=2",
		    	new String[] {"stkpartner_frm_note","stkpartner_frm_icon","stkpartner_frm_name","cikkszam","mennyisegi_egys","vtsz","kornyezetv","tax","search_name"}, null);
		    if (!qr.isSuccess()) return qr;

		    out_newid=(String)qr.getHt().get("newid");
		    if (qr.getStatus().compareTo("0")!=0) {
		    	if (qr.getMsg().compareTo("msg_already_fidexists")==0) qr.setMsg("msg_already_exists");
		    	return qr;
		    }
		    //lehetséges problémák vizsgálata:
		    if (qr.getHt()==null || qr.getHt().get("newid")==null) throw new Exception("msg_dbopfailed");

			qr=new QueryResponse();//cleared
			//transaction break
		    connection.commit();
	    } catch (Exception e) {
		try {connection.rollback();} catch (SQLException e1){}

		prov_Logger.log("stk_new_matter error:",e);
	    qr.setMsg(e.getMessage() != null?e.getMessage():e.toString());
	    qr.setStatus("4");
		return qr;
	    }//try

	    //csoportosítás
	    try {
	    	connection.setAutoCommit(false);

			ht.put("mattersid", out_newid);
			ht.put("matterid", out_newid);

			Vector mgr_v=new Vector();
			mgr_v.addElement(new String[]{"isalapa"     ,"alapa_mattergroup"});
			mgr_v.addElement(new String[]{"istermek"    ,"product_mattergroup"});
			mgr_v.addElement(new String[]{"iskisz"      ,"kiszerelo_mattergroup"});
			mgr_v.addElement(new String[]{"isgongy"     ,"gongy_mattergroup"});
			mgr_v.addElement(new String[]{"isstoreable" ,"store_mattergroup"});
			mgr_v.addElement(new String[]{"isware"      ,"ware_mattergroup"});

			//matter group link
			for (int i=0;i<mgr_v.size();i++) {
			    if (ht.get(((String[])mgr_v.elementAt(i))[0])!=null) {
					ht.put("groupidc", ((String[])mgr_v.elementAt(i))[1]);
					long ret=SQLE.executeInsert(dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
							+ "SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A "
							+ "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));

					//kisz vagy gongy esetén a kiszgongy csoportba is, csak egyszer
					if (ret!=-1 && (
						((String[])mgr_v.elementAt(i))[0].compareTo("iskisz")==0 ||
						((String[])mgr_v.elementAt(i))[0].compareTo("isgongy")==0
					) && !iskiszgongy) {
					    ht.put("groupidc", "kiszgongy_mattergroup");
					    ret=SQLE.executeInsert(dbl_sqltxt.decoder(
		    				"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
		    				+ "SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A "
		    				+ "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));
		    			if (ret!=-1)  iskiszgongy=true;
					}
			    }//if
			}//for

			//ha nem raktározható, akkor a költség csoportba
			if (ht.get("isstoreable")==null) {
		    	ht.put("groupidc", "cost_mattergroup");
				SQLE.executeInsert(dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
					+ "SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A "
					+ "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));
			}

		    //data fill
			qr.addElement("newid", out_newid);
			qr.addElement("lastmd", systemdate);

			qr.setStatus("0");
			connection.commit();
	    } catch (Exception e) {
	     	prov_Logger.log("stk_new_matter error:",e);
	    	try {connection.rollback();} catch (SQLException e1){}

	    	qr.setMsg(e.getMessage() != null?e.getMessage():e.toString());
	    	qr.setStatus("4");
	    }

	return qr;
	}

	/**
	 * új entitás létrehozása, alapértelmezett csoportba sorolása és opcionálisan egy tulajdonság rögzítése
	 *
	 * PARAMETER/KEY	TYPE	DIR	DESC
	 * newid	INT	OUT	
	 * newmd	STR	OUT	
	 * 
	 * @param c kapcsolat
	 * @param ht paraméterek
	 * @param txt_new_entity futtatandó SQL: létrehozás
	 * @param txt_attach_defgroup futtatandó SQL: csoportosítás, {sid} az új azonosító
	 * @param par ht-ban kötelező kulcsok
	 * @param txt_new_prop futtatandó SQL: tulajdonság, csak ha attrvalue nem üres és nem NULL
	 * @return
	 */
	public static QueryResponse new_stk_entity(Connection c, Hashtable ht, String txt_new_entity, String txt_attach_defgroup, String[] par, String txt_new_prop) {
		QueryResponse qr=new QueryResponse();
		String out_newid=null;

		try {
			for (int i=0;i<par.length;i++)
				if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) (ht.get("session_sessionid")));

			String systemdate=getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);

			// entity
			long ret=SQLE.executeInsertUnique(dbl_sqltxt.decoder(txt_new_entity,ht));
			if (ret==-1||ret==-2){
			    if (ret==-2) qr.setMsg("msg_already_fidexists");
			    else qr.setMsg("msg_dbopfailed");
			    qr.setSuccess(false);
			    qr.setStatus("4");
			    c.rollback();
			    return qr;
			} else qr.setSuccess(true);

			out_newid=String.valueOf(ret);
			ht.put("sid",out_newid);
			qr.addElement("newid",out_newid);
			qr.addElement("newmd",systemdate);

			//assignment to default group
			int iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attach_defgroup,ht));
			if (iret<0){
			    qr.setMsg("msg_dbopfailed");
			    qr.setSuccess(false);
			    qr.setStatus("4");
			    c.rollback();
			    return qr;
			} else qr.setSuccess(true);

			//property ha kell
			if (txt_new_prop!=null) {
			    if (ht.get("attrvalue")!=null && ht.get("attrvalue").toString().trim().compareTo("")!=0 && ht.get("attrvalue").toString().trim().compareTo("NULL")!=0){
			    	ht.put("newentityid", out_newid);
					ht.put("partnersid", out_newid);

					ret=SQLE.executeInsert(dbl_sqltxt.decoder(txt_new_prop,ht));
					if (ret==-1){
					    qr.setMsg("msg_dbopfailed");
					    qr.setSuccess(false);
					    qr.setStatus("4");
					    c.rollback();
					    return qr;
					} else qr.setSuccess(true);
			    }
			}

			c.commit();
		} catch (Exception e) {
		    qr.setJavaMsg(e.getMessage());
		    qr.setSuccess(false);
		    qr.setStatus("4");
			try{c.rollback();}catch (Exception e1){};
		}
		return qr;
	}

	public static String get_firmname(Connection c, Hashtable ht) {
		try {
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			String firmname=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1", ht));
			return firmname;
		} catch (Exception e) {
			return "";
		}
	}
    
      /**
       * Get the attribute values of the partner with the given id (sid - keyword).
       *
       * @param c         - Connection
       * @param ht        - Hashtable
       *
       * @return qr       - querreyresponse
       */

        public static QueryResponse getdata_stk_partner(Connection c, java.util.Hashtable ht) 
        {
            QueryResponse qr = new QueryResponse();
     
            String out_stkpartner_frm_name = null;
            String out_stkpartner_frm_note = null;
            String out_stkpartner_frm_icon = null;
            String out_md = null;
      
            String in_sid = (String) ht.get("sid");
      
      try 
      {
        if (in_sid == null) throw new Exception("empty_parameter");

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid(((String) ht.get("session_sessionid")));
        
        Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                + "CAST(ID AS VARCHAR) AS ID,"
                + "N,"
                + "CMT,"
                + "IC,"
                + "to_char(MD,'{timeformat}') AS MD,"
                + "SID,"
                + "CAST(ID AS VARCHAR) AS STRID,"
                + "CAST(CD AS VARCHAR) AS stkpartner_frm_fid "
                + "FROM "
                + "{session_schema}.STK_P "
                + "WHERE "
                + "IV = 1 AND "
                + "SID = {sid}",
                ht));
        
        out_stkpartner_frm_name = res.get("n").toString();
        out_stkpartner_frm_note = res.get("cmt").toString();
        out_stkpartner_frm_icon = res.get("ic").toString();
        out_md = res.get("md").toString();
        
        qr.addElement("stkpartner_frm_name",out_stkpartner_frm_name);
        qr.addElement("stkpartner_frm_note",out_stkpartner_frm_note);
        qr.addElement("stkpartner_frm_icon",out_stkpartner_frm_icon);
        qr.addElement("stkpartner_frm_fid",res.get("stkpartner_frm_fid"));
        qr.addElement("stkpartner_frm_id",res.get("id"));
        qr.addElement("md",out_md);
      }
      catch (Exception e)
      {
        qr.setJavaMsg(e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");  
      }

      return qr;
    }
        
   /**
   * Partner neve.
   *
   * @param partner_sid      - String - bpartner id
   *
   * @return partner_name   - String
   */
    public static String get_partnerName(Connection c, java.util.Hashtable ht,String partner_sid)
    {
        ht.put("sid",partner_sid);
        QueryResponse qr = getdata_stk_partner(c, ht);
        if ((qr != null)&&(qr.getHt() != null)&&(qr.isSuccess())&&(qr.getHt().get("stkpartner_frm_name") != null)) 
        {
            return (String)qr.getHt().get("stkpartner_frm_name");
        }
        else 
        {
            return "";
        }
    }
    
    /*
       * Combo list of the partners in the bank partner group.
       *
       * @param c           - Connection
       * @param ht          - Hashtable
       *
       * @return qr       - querreyresponse
       */

        public QueryResponse stk_getdata_partnerbank_combo(Connection c, java.util.Hashtable ht) 
        { 
           return combo_list( c,  ht,
                   "SELECT "
                + "CAST(ID AS VARCHAR) AS ID,"
                + "N,"
                + "CAST(SID AS VARCHAR) AS SID,"
                + "CMT,"
                + "IC,"
                + "to_char(MD,'{timeformat}') AS MD,"
                + "SID,"
                + "CAST(ID AS VARCHAR) AS STRID,"
                + "CAST(CD AS VARCHAR) AS stkpartner_frm_fid "
                + "FROM {session_schema}.STK_P "
                + "WHERE IV = 1 AND SID IN "
                + "(SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G IN "
                + "(SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN "
                + "(SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_BANK_GROUP')))",
                new String[]{},"sid");
        }
         
      /**
       * Get the attribute values of the matter with the given id (sid - keyword).
       *
       * @param c         - Connection
       * @param ht        - Hashtable
       *
       * @return qr       - querreyresponse
       */

        public QueryResponse getdata_stk_matter(Connection c, java.util.Hashtable ht) 
        {
            QueryResponse qr = new QueryResponse();
     
            String out_name = null;
            String out_note = null;
            String out_icon = null;
            String out_code = null;
            String out_me = null;
            String out_env = null;
            String out_vtsz = null;
            String out_tax = null;
            String out_md = null;
            
            String in_sid = (String) ht.get("sid");
            
            String out_id = null;
            String out_fid = null;
      
      try 
      {
        if (in_sid == null) throw new Exception("empty_parameter");

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid(((String) ht.get("session_sessionid")));
        
        Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                + "CAST(A.ID AS VARCHAR) AS ID,"
                + "A.N,"
                + "A.CMT,"
                + "A.IC,"
                + "A.CD,"
                + "A.ME,"
                + "A.ENV,"
                + "A.VTSZ,"
                + " A.TAX,"
                + "to_char(A.MD,'{timeformat}') AS MD,"
                + "A.SID,"
                + "CAST(A.ID AS VARCHAR) AS STRID,"
                + "CAST(A.SID AS VARCHAR) AS STRSID,"
                + "CAST(A.FID AS VARCHAR) AS fid,"
                + "CAST(ID_UM AS VARCHAR) AS lastmoduser_id "
                + "FROM "
                + "{session_schema}.v_stk_matter_lst A "
                + "WHERE "
                
                + "A.SID ={sid}",
                ht));
        
        out_id = res.get("id").toString();
        out_name = res.get("n").toString();
        out_note = res.get("cmt").toString();
        out_icon = res.get("ic").toString();
        out_code = res.get("cd").toString();
        out_me = res.get("me").toString();
        out_env = res.get("env").toString();
        out_vtsz = res.get("vtsz").toString();
        out_tax = res.get("tax").toString();
        out_md = res.get("md").toString();
        out_fid = res.get("fid").toString();
        
        qr.addElement("matterid",out_id);
        qr.addElement("fid",(out_fid == null)?"NULL":((out_fid.trim().length() == 0)?"NULL":out_fid));
        
        qr.addElement("meid",(out_me == null)?"NULL":((out_me.trim().length() == 0)?"NULL":out_me));
        qr.addElement("envid",(out_env == null)?"NULL":((out_env.trim().length() == 0)?"NULL":out_env));
        qr.addElement("vtszid",(out_vtsz == null)?"NULL":((out_vtsz.trim().length() == 0)?"NULL":out_vtsz));
        qr.addElement("taxid",(out_tax == null)?"NULL":((out_tax.trim().length() == 0)?"NULL":out_tax));
        
        if ((out_me != null)&&(out_me.length() != 0)&&(out_me.trim().length() != 0)) 
        {
            ht.put("me",out_me);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}",ht));
            out_me = (String)res.get("me");
        }
        
        if ((out_env != null)&&(out_env.length() != 0)&&(out_env.trim().length() != 0)) 
        {
            ht.put("env",out_env);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT C.{lang} AS ENV FROM {session_schema}.ALL_REG C WHERE C.ID={env}",ht));
            out_env = (String)res.get("env");
        }
        
        if ((out_vtsz != null)&&(out_vtsz.length() != 0)&&(out_vtsz.trim().length() != 0)) 
        {
            ht.put("vtsz",out_vtsz);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT D.{lang} AS VTSZ FROM {session_schema}.ALL_REG D WHERE D.ID={vtsz}",ht));
            out_vtsz = (String)res.get("vtsz");
        }
        
        if ((out_tax != null)&&(out_tax.length() != 0)&&(out_tax.trim().length() != 0)) 
        {
            ht.put("tax",out_tax);
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT E.{lang} AS TAX FROM {session_schema}.ALL_REG E WHERE E.ID={tax}",ht));
            out_tax = (String)res.get("tax");
        }
        
        qr.addElement("name",out_name);
        qr.addElement("note",out_note);
        qr.addElement("icon",out_icon);
        qr.addElement("code",out_code);
        qr.addElement("me",out_me);
        qr.addElement("env",out_env);
        qr.addElement("vtsz",out_vtsz);
        qr.addElement("tax",out_tax);
        qr.addElement("md",out_md);
        
        sc.log("qr.getHt()="+qr.getHt());
        
      }
      catch (Exception e)
      {
        sc.log("error",e);
        qr.setJavaMsg(e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");  
      }

      return qr;
    }
        
    /*
     * Groups of the partner
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */
  
    public QueryResponse stk_partner_group_list( Connection c, java.util.Hashtable ht) 
    {
        return stk_entity_group_list(c, ht,
                "SELECT CAST(C.ID AS VARCHAR) AS ID,"
                + "B.{lang} AS TITLE,"
                + "CMT AS stkpartner_frm_note_hdr,"
                + "A.ICON AS ICONNAME,"
                + "CAST(A.ID AS VARCHAR) AS TAG0,"
                + "to_char(A.MD,'{timeformat}') AS TAG1 "
                + "FROM "
                + "{session_schema}.STK_PGR A,"
                + "{session_schema}.ALL_REG B,"
                + "( SELECT ID,ID_G FROM {session_schema}.STK_PGR_I WHERE  IV=1 AND SID_E={sid}) C "
                + "WHERE "
                + "A.ID_REG=B.ID AND "
                + "A.IV=1 AND "
                + "A.ID=C.ID_G AND "
                + "A.IP<>2",   "stkpartnergr_frm_name");
    }
    
    /*
     * Groups of the matter
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */

    public QueryResponse stk_matter_group_list( Connection c, java.util.Hashtable ht) 
    {
        return stk_entity_group_list(c, ht, 
              "SELECT CAST(C.ID AS VARCHAR) AS ID,"
            + "B.{lang} AS TITLE,"
            + "CMT AS stkpartner_frm_note_hdr,"
            + "A.ICON AS ICONNAME,"
            + "CAST(A.ID AS VARCHAR) AS TAG0,"
            + "to_char(A.MD,'{timeformat}') AS TAG1 "
            + "FROM "
            + "{session_schema}.STK_MGR A,"
            + "{session_schema}.ALL_REG B,"
            + "( SELECT ID,ID_G FROM {session_schema}.STK_MGR_I WHERE  IV=1 AND SID_E={sid}) C "
            + "WHERE "
            + "A.ID_REG=B.ID AND "
            + "A.IV=1 AND "
            + "A.ID=C.ID_G AND "
            + "A.IP<>2 AND "
            + "A.IP<>0"
            
            ,
          
                "stkmattergr_frm_name");
    }
    
    /*
     * Groups of an entity
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @param sqltxt               - sqltext
     * @param header               - header of the table view
     * 
     * @return qr     - QueryResponse
     */


    public QueryResponse stk_entity_group_list( Connection c, java.util.Hashtable ht,String sqltxt,String header) 
    {
        QueryResponse qr = new QueryResponse();
      
        DefaultTableModel out_dtm = null;
      
        String in_sid = (String) ht.get("sid");
      
        try 
        {
            if (in_sid == null) throw new Exception("empty_parameter"); 
            if (ht.get("lang") == null) throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid(((String) ht.get("session_sessionid")));
            
            out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),header);
    
            if (out_dtm == null) 
            {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            qr.addElement("dtm", out_dtm);
        }
        catch (Exception e) 
        {
            qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /*
     * Groups the partner does not belong to
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */

        public QueryResponse stk_partner_other_list( Connection c, java.util.Hashtable ht) 
        {
        return stk_entity_other_list(c, ht, 
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                + "B.{lang} AS TITLE,"
                + "A.CMT  AS stkpartner_frm_note_hdr,"
                + "a.ICON AS ICONNAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0 "
                + "FROM "
                + "{session_schema}.STK_PGR A, "
                + "{session_schema}.ALL_REG B "
                + "WHERE "
                + "A.ID_REG=B.ID AND "
                + "A.IV=1 AND "
                + "A.IP<>2 AND "
                + "A.ID NOT IN "
                + "(SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={sid})",
                "stkpartner_frm_othergroup_hdr");
    }
    
    /*
     * Groups the matter does not belong to
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @return qr     - QueryResponse
     */

        public QueryResponse stk_matter_other_list( Connection c, java.util.Hashtable ht) 
        {
        return stk_entity_other_list(c, ht, 
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                + "B.{lang} AS TITLE,"
                + "A.CMT  AS stkpartner_frm_note_hdr,"
                + "a.ICON AS ICONNAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0 "
                + "FROM "
                + "{session_schema}.STK_MGR A, "
                + "{session_schema}.ALL_REG B "
                + "WHERE "
                + "A.ID_REG=B.ID AND "
                + "A.IV=1 AND "
                + "A.IP<>2 AND "
                + "A.IP<>0 AND "
                + "A.ID NOT IN "
                + "(SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={sid})",
                "stkmatter_frm_othergroup_hdr");
    }
    
    /*
     * Groups an entity does not belong to
     *
     * @param c                   - Connection
     * @param ht                  - Hashtable
     *  
     * @param sqltxt               - sqltext
     * @param header               - header of the table view
     *  
     * @return qr     - QueryResponse
     */

        public QueryResponse stk_entity_other_list( Connection c, java.util.Hashtable ht,String sqltxt ,String header) 
        {
        QueryResponse qr = new QueryResponse();
      
        DefaultTableModel out_otherdtm = null;
        
        String in_sid = (String) ht.get("sid");
      
        try 
        {
            if (in_sid == null) throw new Exception("empty_parameter"); 
            if (ht.get("lang") == null) throw new Exception("empty_parameter");
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid(((String) ht.get("session_sessionid")));
            
            out_otherdtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt, ht),header);
            
            if (out_otherdtm == null) 
            {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            
            qr.addElement("otherdtm", out_otherdtm);
            
        }
        catch (Exception e) 
        {
            qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
        
     /*
     * Attach the partner to a partner group
     *
     * @param c           - Connection
     * @param ht          - Hashtable
     * 
     * @return qr     - QueryResponse
     */

      public QueryResponse stk_pattachgroup(Connection c, java.util.Hashtable ht) {
          
        return stk_entityattachgroup(c, ht, "INSERT INTO "
              + "{session_schema}.STK_PGR_I "
              + "(ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
              + "VALUES "
              + "(GEN_ID({session_schema}.S_STK_PGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})");
      }

    /**
     * Attaches each matter group id in ht "ids" to the matter ht "sid" in one transaction; any
     * failure rolls back all inserts and deactivations and returns status "4" with the message.
     */
    public QueryResponse stk_mattachgroup (Connection c, Hashtable ht) {
        QueryResponse    qr=new QueryResponse();
    	String[]      in_ids = (String[])ht.get("ids");        // group ids
    	String         in_sid = (String)ht.get("sid");        // matter sid
        
        Hashtable   group_ht = new  Hashtable();
        Hashtable     groupid_ht = new  Hashtable();
        Hashtable   tmp_ht=new  Hashtable();          
    
        boolean iskisz=false, isgongy=false, iskiszgongy=false, isstore=false, iscost=false, isware=false, isproduct=false, isok=false;
        String id=null;
        ResultSet rs=null;
        dbl_sqlexecute SQLE=null;
        long ret;
        
        try {
           if (in_sid==null) throw new Exception("empty_parameter");
           if (in_ids==null) throw new Exception("empty_parameter");
           if (!isnumeric(in_sid)) throw new Exception("invalid_parameter");
           
           SQLE = new dbl_sqlexecute (c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
            
           String systemdate=getsysdate((String)ht.get("lang"));
           if (systemdate==null) systemdate=new String("NOW()");
           ht.put("systemdate",systemdate);
               
           /// group id <-> registry idc mapping of the special matter groups
           rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A "+
				"JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR "+
				"IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  "+
				"OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1" ,ht));    
            // Maps both ways between group id and registry idc; isok stays false when no special
            // group is configured, and the loop then skips all special-group handling.
            while(rs!=null && rs.next()) {
               String s1=rs.getString(1);
               String s2=rs.getString(2);
               if (s1!=null && s2!=null) {
                  group_ht.put(s1,s2);
				  groupid_ht.put(s2,s1);
                  isok=true;
               }               
            }          

            ht.put("mattersid",ht.get("sid"));        
            /// kiszerelo
            ht.put("groupidc","kiszerelo_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	// Each flag below records whether the matter already has an active membership in that
        	// special group; the loop updates them as groups are attached, so later ids see
        	// earlier ones.
        	if (rs!=null && rs.next()) iskisz=true;


            /// kiszerelo_gongy
            ht.put("groupidc","kiszgongy_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) iskiszgongy=true;
        
            ////  gongy
            ht.put("groupidc","gongy_mattergroup");         
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) isgongy=true;
        
            // storable
            ht.put("groupidc","store_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) isstore=true;
        
            /// costable  ---------------------------------------------------------------
            ht.put("groupidc","cost_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) iscost=true;
        
			/// product (result is not evaluated) ---------------------------------------------------------
            ht.put("groupidc","product_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 

            //// ware --------------------------------------------------------
            ht.put("groupidc","ware_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) isware=true;
            // Autocommit is switched off only after the read-only lookups, so every insert and
            // deactivation in the loop and the default cost group below commit or roll back
            // together.
            c.setAutoCommit(false);        	
            for (int i=0; i<in_ids.length; i++) {
               // Per-id copies start from the current state, so only the group named by this id
               // can switch a flag on.
               boolean ismodkisz=iskisz, ismodgongy=isgongy, ismodkiszgongy=iskiszgongy, ismodstore=isstore, ismodcost=iscost, ismodware=isware;
               boolean ismodproduct=isproduct;
               id=in_ids[i];
               
               // A null id ends the loop early; the ids before it are still attached and
               // committed.
               if (id==null) break;        
               // A non-numeric id aborts the whole batch, rolling back ids already inserted in
               // this call.
               if (!isnumeric(id)) throw new Exception("invalid_parameter");
               ht.put("id",id);
               
			   if (isok) {
               String group_name=(String)group_ht.get(id);
               if (group_name!=null) {                  
                 if (group_name.compareTo("kiszerelo_mattergroup")==0)
                   ismodkisz=true;
                 else
                 if (group_name.compareTo("gongy_mattergroup")==0)
                   ismodgongy=true;
                 else
                 if (group_name.compareTo("kiszgongy_mattergroup")==0)
                   ismodkiszgongy=true;
                 else
                 if (group_name.compareTo("store_mattergroup")==0)
                   ismodstore=true;
                 else
                 if (group_name.compareTo("cost_mattergroup")==0)
                   ismodcost=true;
                 else
                 if (group_name.compareTo("product_mattergroup")==0)
                   ismodproduct=true;
                 else
                 if (group_name.compareTo("ware_mattergroup")==0)
                   ismodware=true;
               }
               
            // The combined kiszgongy group can only be attached when the matter already belongs to
            // kiszerelo or gongy.
            if (ismodkiszgongy && !iskisz && !isgongy)
               throw new Exception("msg_iskiszgonyg_matter_conflict");  
            
            // A storable matter cannot also become costable; the reverse case below is allowed and
            // replaces cost with store.
            if (isstore && ismodcost)
               throw new Exception("msg_storeable_costable_matter_conflict");  
        
            // Deactivation sets IV to 0 with user and timestamp instead of deleting, and also
            // deactivates attribute values and indexed values of that group for this matter.
            if (iscost && ismodstore) {               ///// storable replaces costable: detach cost group
               tmp_ht.putAll(ht);                     
               tmp_ht.put("entityid",ht.get("sid"));
               
               String s=(String)groupid_ht.get("cost_mattergroup");
               if (s==null) throw new Exception("msg_dbopfailed"); 
               tmp_ht.put("groupid",s);
               
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I "+
					"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}" , tmp_ht));    
               // The membership row must exist, so zero updated rows is a failure; the attribute
               // tables below may legitimately have no rows, so only a negative count fails there.
               if(ret<=0) throw new Exception("msg_dbopfailed");
			   
			   ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV "+  
                      "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
                      "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));    
               if(ret<0) throw new Exception("msg_dbopfailed");
               
			   ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV "+  
                        "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
						"AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));    
               if (ret<0) throw new Exception("msg_dbopfailed");
               iscost=false;
            }   
            
			// Attaching kiszerelo or gongy, or already having either, pulls in the kiszgongy group
			// automatically when it is not yet present.
			if (!iskiszgongy && (ismodkisz || ismodgongy || iskisz || isgongy)) {
                    if(tmp_ht!=null) tmp_ht.clear();
					tmp_ht.putAll(ht);              
					String group_id = (String)groupid_ht.get("kiszgongy_mattergroup");
			        if (group_id==null) throw new Exception("msg_dbopfailed");
					tmp_ht.put("id",group_id);
					
					// Inserts use ht "sid" directly, while deactivations read the same value
					// through "entityid".
					ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
																      "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
					if (ret==-1) throw new Exception("msg_dbopfailed");
					iskiszgongy=true;         
			   } 

               // isproduct starts false and is never read from the database, so the product check
               // above has no effect; a product membership from an earlier call is never
               // deactivated here.
               if (ismodproduct && !isproduct) {
				   if (tmp_ht!=null) tmp_ht.clear();
				   tmp_ht.putAll(ht);              
				   String group_id = (String)groupid_ht.get("product_mattergroup");
				   if (group_id==null) throw new Exception("msg_dbopfailed");
				   tmp_ht.put("id",group_id);
			
				   ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
																  "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
				   if(ret==-1) throw new Exception("msg_dbopfailed");
				   isproduct=true;
			   }
			   // Runs for any id that is not the product group once product was attached earlier
			   // in this same call, so it detaches it again.
			   if (!ismodproduct && isproduct) {
					// tmp_ht is not cleared here, so keys from an earlier branch stay in it; the
					// keys used by these statements are overwritten before use.
					tmp_ht.putAll(ht);                     
					tmp_ht.put("entityid",ht.get("sid"));
					
					String s=(String)groupid_ht.get("product_mattergroup");
					if (s==null) throw new Exception("msg_dbopfailed");
					tmp_ht.put("groupid",s);
					
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I "+ 
						"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}" , tmp_ht));    
					if (ret<=0) throw new Exception("msg_dbopfailed");
					
			        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV "+  
							 "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
							 "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));    
					if (ret<0) throw new Exception("msg_dbopfailed");
							
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV "+  
									"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
									"AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));    
					if (ret<0) throw new Exception("msg_dbopfailed");
					
					isproduct=false;
			   }

                if (ismodware && !isware) {
                  if (tmp_ht!=null) tmp_ht.clear();
                  tmp_ht.putAll(ht);              
                  String group_id = (String)groupid_ht.get("ware_mattergroup");
                  if (group_id==null) throw new Exception("msg_dbopfailed");
                  tmp_ht.put("id",group_id);
                  
                  ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
                      "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
                  if(ret==-1) throw new Exception("msg_dbopfailed");
                  isware=true;
               }
               // As with product, a ware membership is detached when the current id is not the
               // ware group, so ware survives only if it is the last special-group change in the
               // batch.
               if (!ismodware && isware) {
                  tmp_ht.putAll(ht);                     
                  tmp_ht.put("entityid",ht.get("sid"));
                  
                  String s=(String)groupid_ht.get("ware_mattergroup");
                  if (s==null) throw new Exception("msg_dbopfailed");
                  tmp_ht.put("groupid",s);
                        
                  ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I "+ 
									 "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}" , tmp_ht));    
                  if (ret<=0) throw new Exception("msg_dbopfailed");
                                  
                  ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV "+  
									 "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
									 "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));    
                  if(ret<0) throw new Exception("msg_dbopfailed");
                  
               	  ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV "+  
									"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
									"AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));    
               	  if (ret<0) throw new Exception("msg_dbopfailed");
               	  isware=false;
               }
			}

            // The requested group itself is always inserted, including special groups that were
            // already auto-attached above, which can give duplicate memberships.
            ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
                                                           "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),"+
                                                           "{id},{session_userid},NULL,'NOW',NULL,1,{sid})", ht));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            
            if (ismodkisz) iskisz=true;
            if (ismodgongy) isgongy=true;
            if (ismodkiszgongy) iskiszgongy=true;
            if (ismodstore) isstore=true;
            if (ismodcost) iscost=true;
            if (ismodware) isware=true;
            }
            
            // A matter that ends up neither storable nor costable gets the cost group by default,
            // so every matter has one of the two after this call.
            if (!iscost && !isstore) {
               if(tmp_ht!=null) tmp_ht.clear();
               tmp_ht.putAll(ht);              
               String group_id = (String)groupid_ht.get("cost_mattergroup");
               if (group_id==null) throw new Exception("msg_dbopfailed");
               tmp_ht.put("id",group_id);
               
               ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
					"VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
               if (ret==-1) throw new Exception("msg_dbopfailed");
               iscost=true;
			}
            // Nothing is saved until this single commit; autocommit is left off on the connection
            // afterwards.
            c.commit();
        
        } catch (Exception e) {
           sc.log( "stk_mattachgroup error:", e);
           try {
              // Rollback errors are swallowed so the original exception message is still returned.
              c.rollback();
           } catch(SQLException x) {          
		   }
           qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
           qr.setSuccess(false);
           qr.setStatus("4");
        } 
        return qr;
    }   
    
    ///@param c connection
    //ht keys:
        //@session_sessionid
        //@sid
        //@ids
    //@param sqltxt insert sql query
    public QueryResponse stk_entityattachgroup (Connection c, Hashtable ht, String sqltxt) {
        QueryResponse    qr=new QueryResponse();
        String[]      in_ids = (String[])ht.get("ids");        // group ids
        String         in_sid = (String)ht.get("sid");        // entity sid
        try {
         if (in_sid==null) throw new Exception("empty_parameter");
         if (in_ids==null) throw new Exception("empty_parameter");
         if (!isnumeric(in_sid)) throw new Exception("invalid_parameter");
         c.setAutoCommit(false);
         dbl_sqlexecute SQLE = new dbl_sqlexecute (c);
         SQLE.setSessionid((String)ht.get("session_sessionid"));    
         
         for (int i=0; i<in_ids.length;i++) {
            // A null id ends the batch; ids before it are still committed.
            if (in_ids[i]==null) break;
            if (!isnumeric(in_ids[i])) throw new Exception("invalid_parameter");
            ht.put("id",in_ids[i]);
            long ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht));
            // A failed insert does not stop the loop or roll back; the earlier ones are still
            // committed, and a later success sets success back to true, so only the last id's
            // outcome shows in the flags.
            if (ret!=-1) qr.setSuccess(true);
            else {
               qr.setMsg("msg_dbopfailed");
               qr.setSuccess(false);
            }
         }
         c.commit();
        } catch (Exception e) {
          sc.log("error",e);
          try {c.rollback();} catch(SQLException x) {
          }
          // Errors go to the Java message field here, unlike stk_mattachgroup, which uses the
          // plain message.
          qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
        }
        return qr;
    }   
    
    /**
     * Accepts anything Long.parseLong accepts, including a leading sign, so "-5" passes; a null or
     * out-of-range value returns false.
     */
    private static boolean isnumeric(String s) {
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    ///@param c connection
    //ht keys used in the queries:
        //@session_schema
        //@session_userid
        //@sid
        //@id
    public QueryResponse stk_pdeattachgroup (Connection c, Hashtable ht) {
        // Deactivates membership, attribute values with TY below 3 and indexed values with TY 3;
        // the queries use {groupid}, so ht must carry it as well as {id}.
        return stk_entitydeattachgroup(c, ht, 
                                            "UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id} AND SID_E = {sid}",
                                            "UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE IV=1 AND ID_G = {groupid} AND TY<3)",
                                            "UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND TY=3)");
    }
	  
	public QueryResponse stk_mdeattachgroup(Connection c, Hashtable ht)
	  {
	    QueryResponse qr = new QueryResponse();
	    String[] in_ids = (String[])ht.get("ids");
	    String in_sid = (String)ht.get("sid");
	    String[] in_groupids = (String[])ht.get("groupids");
	    Hashtable group_ht = new Hashtable();
	    Hashtable groupid_ht = new Hashtable();
	    Hashtable tmp_ht = new Hashtable();
	    boolean iskisz = false;
	    boolean isgongy = false;
	    boolean iskiszgongy = false;
	    boolean isstore = false;
	    boolean iscost = false;
	    boolean isok = false;
	    String id = null;
	    try
	    {
	      if (in_sid == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_ids == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_groupids == null) {
	        throw new Exception("empty_parameter");
	      }
	      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	      SQLE.setSessionid((String)ht.get("session_sessionid"));
	      String systemdate = getsysdate((String)ht.get("lang"));
	      if (systemdate == null) {
	        systemdate = new String("NOW()");
	      }
	      ht.put("systemdate", systemdate);
	      ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1", ht));
	      while ((rs != null) && 
	        (rs.next()))
	      {
	        String s1 = rs.getString(1);
	        String s2 = rs.getString(2);
	        if ((s1 != null) && (s2 != null))
	        {
	          group_ht.put(s1, s2);
	          groupid_ht.put(s2, s1);
	          isok = true;
	        }
	      }
	      ht.put("mattersid", ht.get("sid"));
	      ht.put("groupidc", "kiszerelo_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        iskisz = true;
	      }
	      ht.put("groupidc", "kiszgongy_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        iskiszgongy = true;
	      }
	      ht.put("groupidc", "gongy_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        isgongy = true;
	      }
	      ht.put("groupidc", "store_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        isstore = true;
	      }
	      ht.put("groupidc", "cost_mattergroup");
	      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
	      if ((rs != null) && 
	        (rs.next())) {
	        iscost = true;
	      }
	      c.setAutoCommit(false);
	      for (int i = 0; i < in_ids.length; i++)
	      {
	        boolean ismodkisz = false;
	        boolean ismodgongy = false;
	        boolean ismodkiszgongy = false;
	        boolean ismodstore = false;
	        boolean ismodcost = false;
	        id = in_ids[i];
	        if (id == null) {
	          break;
	        }
	        ht.put("id", id);
	        if (in_groupids[i] == null) {
	          break;
	        }
	        ht.put("groupid", in_groupids[i]);
	        if (isok)
	        {
	          String group_name = (String)group_ht.get(in_groupids[i]);
	          if (group_name != null) {
	            if (group_name.compareTo("kiszerelo_mattergroup") == 0) {
	              ismodkisz = true;
	            } else if (group_name.compareTo("gongy_mattergroup") == 0) {
	              ismodgongy = true;
	            } else if (group_name.compareTo("kiszgongy_mattergroup") == 0) {
	              ismodkiszgongy = true;
	            } else if (group_name.compareTo("store_mattergroup") == 0) {
	              ismodstore = true;
	            } else if (group_name.compareTo("cost_mattergroup") == 0) {
	              ismodcost = true;
	            }
	          }
	          if (ismodkiszgongy) {
	            throw new Exception("msg_iskiszgonygdel_matter_conflict");
	          }
	          if ((!isstore) && (ismodcost)) {
	            throw new Exception("msg_costabledel_matter_conflict");
	          }
	          if (ismodstore)
	          {
	            if (tmp_ht != null) {
	              tmp_ht.clear();
	            }
	            tmp_ht.putAll(ht);
	            String group_id = (String)groupid_ht.get("cost_mattergroup");
	            if (group_id == null) {
	              throw new Exception("msg_dbopfailed");
	            }
	            tmp_ht.put("id", group_id);
	            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
	            if (ret == -1L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            iscost = true;
	          }
	          if ((iskiszgongy) && (((ismodkisz) && (!isgongy)) || ((ismodgongy) && (!iskisz))))
	          {
	            tmp_ht.putAll(ht);
	            tmp_ht.put("entityid", ht.get("sid"));
	            String s = (String)groupid_ht.get("kiszgongy_mattergroup");
	            if (s == null) {
	              throw new Exception("msg_dbopfailed");
	            }
	            tmp_ht.put("groupid", s);
	            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}", tmp_ht));
	            if (ret <= 0L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));
	            if (ret < 0L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));
	            if (ret < 0L) {
	              throw new Exception("msg_dbopfailed");
	            }
	            iskiszgongy = false;
	          }
	        }
	        long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id} AND SID_E = {sid}", ht));
	        if (ret <= 0L) {
	          throw new Exception("msg_dbopfailed");
	        }
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid})  AND TY<3)", ht));
	        if (ret < 0L) {
	          throw new Exception("msg_dbopfailed");
	        }
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND TY=3)", ht));
	        if (ret < 0L) {
	          throw new Exception("msg_dbopfailed");
	        }
	        if (ismodkisz) {
	          iskisz = false;
	        }
	        if (ismodgongy) {
	          isgongy = false;
	        }
	        if (ismodkiszgongy) {
	          iskiszgongy = false;
	        }
	        if (ismodstore) {
	          isstore = false;
	        }
	        if (ismodcost) {
	          iscost = false;
	        }
	      }
	      c.commit();
	    }
	    catch (Exception e)
	    {
	      prov_Logger.log("stk_mdeattachgroup error:", e);
	      try
	      {
	        c.rollback();
	      }
	      catch (SQLException se) {}
	      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
	      qr.setSuccess(false);
	      qr.setStatus("4");
	    }
	    return qr;
	  }
	  
	  
	  public QueryResponse stk_entitydeattachgroup(Connection c, Hashtable ht, String sqltxt, String sqltxt2, String sqltxt3)
	  {
	    QueryResponse qr = new QueryResponse();
	    String[] in_ids = (String[])ht.get("ids");
	    String[] in_groupids = (String[])ht.get("groupids");
	    String in_sid = (String)ht.get("sid");
	    try
	    {
	      if (in_sid == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_ids == null) {
	        throw new Exception("empty_parameter");
	      }
	      if (in_groupids == null) {
	        throw new Exception("empty_parameter");
	      }
	      c.setAutoCommit(false);
	      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	      SQLE.setSessionid((String)ht.get("session_sessionid"));
	      for (int i = 0; i < in_ids.length; i++)
	      {
	        if (in_ids[i] == null) {
	          break;
	        }
	        ht.put("id", in_ids[i]);
	        if (in_groupids[i] == null) {
	          break;
	        }
	        ht.put("groupid", in_groupids[i]);
	        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
	        if (ret > 0)
	        {
	          qr.setSuccess(true);
	          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2, ht));
	          if (ret >= 0)
	          {
	            qr.setSuccess(true);
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt3, ht));
	            if (ret >= 0)
	            {
	              qr.setSuccess(true);
	            }
	            else
	            {
	              qr.setMsg("msg_dbopfailed");
	              qr.setSuccess(false);
	              c.rollback();
	              return qr;
	            }
	          }
	          else
	          {
	            qr.setMsg("msg_dbopfailed");
	            qr.setSuccess(false);
	            c.rollback();
	            return qr;
	          }
	        }
	        else
	        {
	          qr.setMsg("msg_dbopfailed");
	          qr.setSuccess(false);
	          c.rollback();
	          return qr;
	        }
	      }
	      c.commit();
	    }
	    catch (Exception e)
	    {
	      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
	      qr.setSuccess(false);
	      qr.setStatus("4");
	      try
	      {
	        c.rollback();
	      }
	      catch (SQLException se) {}
	    }
	    return qr;
	  }
	  
	  public QueryResponse getdata_stk_partner_address(Connection c, Hashtable ht)
	  {
	    QueryResponse qr = new QueryResponse();
	    String out_partnerid = null;
	    String out_partnersid = null;
	    String out_stkadress_frm_megye = null;
	    String out_stkadress_frm_name = null;
	    String out_stkadress_frm_orszag = null;
	    String out_stkadress_frm_state = null;
	    String out_stkadress_frm_type = null;
	    String out_stkadress_frm_utca = null;
	    String out_stkadress_frm_varos = null;
	    String out_stkadress_frm_zip = null;
	    String out_stkadress_frm_note = null;
	    String out_md = null;
	    String in_id = (String)ht.get("id");
	    try
	    {
	      if (in_id == null) {
	        throw new Exception("empty_parameter");
	      }
	      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	      SQLE.setSessionid((String)ht.get("session_sessionid"));
	      Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT ID,ID_P,N,Z,V,U,O,M,S,MD,TY,SID_E,CMT FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {id}", ht));
	      if (res != null)
	      {
	        out_partnerid = res.get("id_p").toString();
	        out_stkadress_frm_name = (String)res.get("n");
	        out_stkadress_frm_zip = (String)res.get("z");
	        out_stkadress_frm_varos = (String)res.get("v");
	        out_stkadress_frm_utca = (String)res.get("u");
	        out_stkadress_frm_orszag = (String)res.get("o");
	        out_stkadress_frm_megye = (String)res.get("m");
	        out_stkadress_frm_state = (String)res.get("s");
	        out_md = res.get("md").toString();
	        out_stkadress_frm_type = (String)res.get("ty");
	        out_partnersid = res.get("sid_e").toString();
	        out_stkadress_frm_note = res.get("cmt") != null ? res.get("cmt").toString() : "";
	        qr.addElement("partnerid", out_partnerid);
	        qr.addElement("partnersid", out_partnersid);
	        qr.addElement("stkadress_frm_megye", out_stkadress_frm_megye);
	        qr.addElement("stkadress_frm_name", out_stkadress_frm_name);
	        qr.addElement("stkadress_frm_orszag", out_stkadress_frm_orszag);
	        qr.addElement("stkadress_frm_partnerid", out_partnerid);
	        qr.addElement("stkadress_frm_partnersid", out_partnersid);
	        qr.addElement("stkadress_frm_state", out_stkadress_frm_state);
	        qr.addElement("stkadress_frm_type", out_stkadress_frm_type);
	        qr.addElement("stkadress_frm_utca", out_stkadress_frm_utca);
	        qr.addElement("stkadress_frm_varos", out_stkadress_frm_varos);
	        qr.addElement("stkadress_frm_zip", out_stkadress_frm_zip);
	        qr.addElement("stkadress_frm_note", out_stkadress_frm_note);
	        qr.addElement("address_md", out_md);
	      }
	      else
	      {
	        throw new Exception("\ufffdres lek\ufffdrdez\ufffds");
	      }
	    }
	    catch (Exception e)
	    {
	      prov_Logger.log("getdata_stk_partner_address error", e);
	      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
	      qr.setSuccess(false);
	      qr.setStatus("4");
	    }
	    return qr;
	  }

  /*-----------------------------------------------------------------------------*/
  /**
   * New STK partners address.
   *
   * Creates a new STK partners address in the database.
   *
   * @param c      a JDBC <CODE>Connection</CODE> objektum
   * @param ht     a paramétereket tartalmazó <CODE>Hashtable</CODE> objektum
   * @return a metódus eredménye <CODE>QueryResponse</CODE> objektumban.
   */

  /*-----------------------------------------------------------------------------*/

  public QueryResponse new_stk_partner_address(Connection c, Hashtable ht)
  {

    /* Inicializálás */
    QueryResponse qr = new QueryResponse();
    long ret;
    int  iret;
    String out_newid           = null;
    
    /* In  - Paraméterek az űrlapról */
    String in_stkadress_frm_megye  = (String)ht.get("stkadress_frm_megye");
    String in_stkadress_frm_name   = (String)ht.get("stkadress_frm_name");
    String in_stkadress_frm_orszag = (String)ht.get("stkadress_frm_orszag");
    String in_partnerid            = (String)ht.get("partnerid");
    String in_partnersid           = (String)ht.get("partnersid");
    String in_partnermd            = (String)ht.get("partnermd");
    String in_stkadress_frm_state  = (String)ht.get("stkadress_frm_state");
    String in_stkadress_frm_type   = (String)ht.get("stkadress_frm_type");
    String in_stkadress_frm_utca   = (String)ht.get("stkadress_frm_utca");
    String in_stkadress_frm_varos  = (String)ht.get("stkadress_frm_varos");
    String in_stkadress_frm_zip    = (String)ht.get("stkadress_frm_zip");

    try{

      /* Paraméterellenőrzés */
      if (in_stkadress_frm_zip==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_varos==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_utca==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_type==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_state==null)
        throw new Exception("empty_parameter");

      if (in_partnersid==null)
        throw new Exception("empty_parameter");

      if (in_partnerid==null)
        throw new Exception("empty_parameter");

      if (in_partnermd==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_orszag==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_name==null)
        throw new Exception("empty_parameter");

      if (in_stkadress_frm_megye==null)
        throw new Exception("empty_parameter");

      c.setAutoCommit(false);

      /* Az SQL object */
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));

       /* sysdate beállítása */
       String systemdate = getsysdate((String)ht.get("lang"));
       if (systemdate == null)
         systemdate = new String("NOW()");

       ht.put("systemdate",systemdate);

       /* A régi partner rekord lezárása */
       iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",ht));
       if (iret<=0){
         qr.setMsg("msg_dbopfailed");
         qr.setSuccess(false);
         c.rollback();
         return qr;
       }
       qr.setSuccess(true);

       /* Az új partner verzió beszúrása a lezárt rekord másolataként */
       ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",ht));
       if (ret == -1L) {
           qr.setMsg("msg_data_changed");
           qr.setSuccess(false);
           c.rollback();
           return qr;
       }
       qr.setSuccess(true);

       /* Kulcs bekérése az új rekordhoz */
         out_newid = String.valueOf(ret);

       if (out_newid != null){
               ht.put("newentityid", out_newid);

               /* A régi partnercímek átmásolása az új partnerre */
                 iret= SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
                    if (iret<0){
                      qr.setMsg("msg_dbopfailed");
                      qr.setSuccess(false);
                      c.rollback();
                      return qr;
                    }
          qr.setSuccess(true);

           /* A régi partnercímek lezárása */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
           if (iret<0){
             qr.setMsg("msg_dbopfailed");
             qr.setSuccess(false);
             c.rollback();
             return qr;
           }
             qr.setSuccess(true);

           /* A partnerek címhivatkozásainak átreferálása az új címekre */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}", ht));
           if (iret<0){
             qr.setMsg("msg_dbopfailed");
             qr.setSuccess(false);
             c.rollback();
             return qr;
           }
             qr.setSuccess(true);

           /* STK_PGR_AV - partnercím attr-okra is át kell referálni az újakra */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

           /* STK_PGR_A_IDV - partnercím attr-szovegekre is át kell referálni az újakra */
           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

           iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",ht));
          if (iret<0){
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
            qr.setSuccess(true);

              /* Az új cím beszúrása */
              ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) VALUES (GEN_ID({session_schema}.S_STK_P_AD),{newentityid},'{stkadress_frm_name}','{stkadress_frm_zip}','{stkadress_frm_varos}','{stkadress_frm_utca}','{stkadress_frm_orszag}','{stkadress_frm_megye}','{stkadress_frm_state}',NULL,to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{stkadress_frm_type}',to_timestamp('{systemdate}','{timeformat}'),'{partnersid}',-1,'{stkadress_frm_note}',GEN_ID({session_schema}.S_STK_P_AD))",ht));
            if (ret == -1L) {
              qr.setMsg("msg_dbopfailed");
              qr.setSuccess(false);
              c.rollback();
              return qr;
            }
            qr.setSuccess(true);
            out_newid = String.valueOf(ret);

           /* Ha az új cím típusa '1'-gyel kezdődik, a többi cím típusának első jegye '0' lesz */
           if (((String)ht.get("stkadress_frm_type")).substring(0, (0 + 1)).compareTo("1") == 0) {

           	iret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},TY = '0'||SUBSTRING(TY,2,3) WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O<>-1",ht));
           	if (iret<0){
              qr.setMsg("msg_dbopfailed");
              qr.setSuccess(false);
              c.rollback();
              return qr;
            }
            qr.setSuccess(true);

           }
      }

        c.commit();
        qr.addElement("newid", out_newid);

      /* Err - Hiba */
    }catch (Exception e){
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try{c.rollback();}
      catch (SQLException ex){}
    }
    return qr;
  }

	
	public QueryResponse mod_stk_partner_address( Connection c, Hashtable ht )
	{
		QueryResponse qr = new QueryResponse();

		String out_newid 							= null;
    	String  in_stkadress_frm_megye 				= (String)ht.get( "stkadress_frm_megye");
    	String  in_stkadress_frm_name 				= (String)ht.get( "stkadress_frm_name");
    	String  in_stkadress_frm_orszag 			= (String)ht.get( "stkadress_frm_orszag");
    	String  in_partnerid 						= (String)ht.get( "partnerid");
    	String  in_partnersid 						= (String)ht.get( "partnersid");
		String  in_partnermd 						= (String)ht.get( "partnermd");
		String  in_addressid 						= (String)ht.get( "addressid");
    	String  in_stkadress_frm_state 				= (String)ht.get( "stkadress_frm_state");
    	String  in_stkadress_frm_type 				= (String)ht.get( "stkadress_frm_type");
    	String  in_stkadress_frm_utca 				= (String)ht.get( "stkadress_frm_utca");
    	String  in_stkadress_frm_varos 				= (String)ht.get( "stkadress_frm_varos");
    	String  in_stkadress_frm_zip 				= (String)ht.get( "stkadress_frm_zip");

		
    	try {
    		
    		if( in_stkadress_frm_zip == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_varos == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_utca == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_type == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_state == null ) throw new Exception( "empty_parameter" );
        	if( in_partnersid == null ) throw new Exception( "empty_parameter" );
        	if( in_partnerid == null ) throw new Exception( "empty_parameter" );
    		if( in_partnermd == null ) throw new Exception( "empty_parameter" );
    		if( in_addressid == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_orszag == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_name == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_megye == null ) throw new Exception( "empty_parameter" );
    		
    		c.setAutoCommit( false );
    		

    		//1)-------------------------------------------------------------------------------------------- 
    		//  UPDATE INVALID RECORD
    		//
    		dbl_sqlexecute SQLE = new dbl_sqlexecute( c );			
    		SQLE.setSessionid((String)ht.get( "session_sessionid") );

			String systemdate = getsysdate((String)ht.get( "lang"));
			if( systemdate == null ) systemdate = new String ("NOW()");
			
			ht.put( "systemdate", systemdate );
			
			int iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}", ht ) );
			if( iret <= 0 ) {
				qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
			}
			qr.setSuccess(true);


			//2)-------------------------------------------------------------------------------------------- 
			// INSERT NEW VALID RECORD
			//
			long ret = SQLE.executeInsert( dbl_sqltxt.decoder( "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}", ht ) );
									
				 if(ret==-1)
				 {
					 qr.setMsg( "msg_data_changed" );
					 qr.setSuccess(false);
					 c.rollback();
					 return qr;
				 }
				qr.setSuccess(true);
				
				//the id of the new partner record
				out_newid = String.valueOf(ret);
				
			if( out_newid !=null ){
				
				ht.put( "newentityid", out_newid );
				
				//copy the addresses to the new partner record
				iret= SQLE.executeUpdate( dbl_sqltxt.decoder(""
    					+"INSERT INTO "
    					+"{session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
    					+"SELECT"
    					+" nextval('{session_schema}.S_STK_P_AD') AS ID"
    					+",{newentityid} AS ID_P"	
    					+",N"
    					+",Z"
    					+",V"
    					+",U"
    					+",O"
    					+",M"
    					+",S"
						+",XD"
						+",to_timestamp('{systemdate}','{timeformat}')"
    					+",ID_U"
    					+",{session_userid} AS ID_UM"
    					+",ID_UD"
    					+",IV"
    					+",TY"
    					+",ED"
    					+",SID_E"
    					+",ID"
		        		+",CMT"
		        		+",SID_AD"
		        		+" FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}"
						, ht ) ) ;
				if( iret < 0 ) {
        			qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
			
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}", ht ) );

				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
			
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( ""    					
						+"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
						+"(("
						+	"SELECT"
						+ " nextval('{session_schema}.S_STK_PGR_AV')"
						+ ",A.VAL"
						+ ",A.ID_A"
						+ ",{newentityid} AS ID_E"
						+ ",A.CMT"
						+ ",A.ID_U"
						+ ",{session_userid} AS ID_UM"
						+ ",A.ID_UD"
						+ ",A.ED"
						+ ",to_timestamp('{systemdate}' ,'{timeformat}') AS MD"
						+ ",A.XD"
						+ ",1 AS IV"
						+ ",A.SID_E"
						+ ",B.ID AS ID_AD"
						+ ",A.ID AS ID_O"
						+ " FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B"
						+ " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1)"
						
						+" UNION"
						
						+" (SELECT"
						+ " nextval('{session_schema}.S_STK_PGR_AV')"
						+ ",VAL"
						+ ",ID_A"
						+ ",{newentityid} AS ID_E"
						+ ",CMT"
						+ ",ID_U"
						+ ",{session_userid} AS ID_UM"
						+ ",ID_UD"
						+ ",ED"
						+ ",to_timestamp('{systemdate}','{timeformat}') AS MD"
						+ ",XD"
						+ ",1 AS IV"
						+ ",SID_E"
						+ ",ID_AD"
						+ ",ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1)"
						+")"   					
		        	, ht ) );
					
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
										
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( ""
   					+ "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"
   					+ " (("
   					+	"SELECT"
   					+ " nextval('{session_schema}.S_STK_PGR_A_IDV')"
   					+ ",A.IDVAL"
   					+ ",A.ID_A"
   					+ ",{newentityid} AS ID_E"
   					+ ",A.CMT"
   					+ ",A.ID_U"
   					+ ",{session_userid} AS ID_UM"
   					+ ",A.ID_UD"
   					+ ",A.ED"
   					+ ",to_timestamp('{systemdate}','{timeformat}') AS MD"
   					+ ",A.XD"
   					+ ",1 AS IV"
   					+ ",A.SID_E"
   					+ ",B.ID AS ID_AD"
   					+ ",A.ID AS ID_O"
   					+ " FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B"
   					+ " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1)"
   					+" UNION"

   				  + " (SELECT"
					+ " nextval('{session_schema}.S_STK_PGR_A_IDV')"
   					+ ",IDVAL"
   					+ ",ID_A"
   					+ ",{newentityid} AS ID_E"
   					+ ",CMT"
   					+ ",ID_U"
   					+ ",{session_userid} AS ID_UM"
   					+ ",ID_UD"
   					+ ",ED"
   					+ ",to_timestamp('{systemdate}','{timeformat}') AS MD"
   					+ ",XD"
   					+ ",1 AS IV"
   					+ ",SID_E"
   					+ ",ID_AD"
   					+ ",ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1)" 
   					+")"
		        	, ht ) );
					
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				//3)-------------------------------------------------------------------------------------------- 
				// UPDATE THE NEW (VALID) RECORD

				//write the address data
				iret= SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},N = '{stkadress_frm_name}',Z = '{stkadress_frm_zip}',V = '{stkadress_frm_varos}',U = '{stkadress_frm_utca}',O = '{stkadress_frm_orszag}',M = '{stkadress_frm_megye}',S = '{stkadress_frm_state}',TY = '{stkadress_frm_type}',CMT='{stkadress_frm_note}' WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={addressid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
					out_newid = String.valueOf(ret);
					
					//if this address is marked as default, clear the default flag on the other addresses
					if(((String)ht.get( "stkadress_frm_type" )).substring(0,1).compareTo("1") == 0) {
					
						iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},TY = '0'||SUBSTRING(TY,2,3) WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O<>{addressid}", ht ) );
						if( iret < 0 ) {
							qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
				    	}	
						qr.setSuccess(true);
					}
					
			}
					
			c.commit();
			
			
    	}catch( Exception e ) {
			 qr.setJavaMsg(e.getMessage());
			 qr.setSuccess( false );
			 qr.setStatus("4");
			 try { c.rollback(); }
			 catch( SQLException e0 ){}
		 }
         		
		return qr;
		
	}
	
	/*
	 * Törli a partner címe elemet.
	 * IN:	in_partnerid number 			:A Partner ID-ja
	 * 		in_partnersid number 			:A Partner SID-je 
	 * 		in_partnermd dateliteral		:A Partner módosítás ideje
	 * 		in_addressid number 			:A Cím ID-ja.
	 * OUT: QueryResponse, hiba esetén üzenettel
	 */
	public QueryResponse drop_stk_partner_address(Connection c,
			java.util.Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		int iret;
		String in_partnerid = (String) ht.get("partnerid");
		String in_partnersid = (String) ht.get("partnersid");
		String in_partnermd = (String) ht.get("partnermd");
		String in_addressid = (String) ht.get("addressid");

		try {

			if (in_partnersid == null) throw new Exception("empty_parameter");
			if (in_partnerid == null) throw new Exception("empty_parameter");
			if (in_partnermd == null) throw new Exception("empty_parameter");
			if (in_addressid == null) throw new Exception("empty_parameter");

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// Rendszer dátum lekérése
			String systemdate = getsysdate((String) ht.get("lang"));
			if (systemdate == null){
				systemdate = new String("NOW()"); 
			}
			ht.put("systemdate", systemdate);
			
			// 1. Partner master rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P SET " +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM={session_userid}," +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UD={session_userid}, " +
							"IV=0 " +
							"WHERE SID={partnersid} " +
							"AND IV=1 " +
							"AND md=to_timestamp('{partnermd}','{timeformat}') " +
							"AND id={partnerid}", ht));
			if (iret <= 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 2. Partner új rekord létrehozása a lezárt rekordból
			long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD," +
															"ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) " +
							"SELECT GEN_ID({session_schema}.S_STK_P) AS ID," +
							"N," +
							"CMT," +
							"IC," +
							"ID_U," +
							"{session_userid} AS ID_UM," +
							"NULL," +
							"ED," +
							"to_timestamp('{systemdate}','{timeformat}') AS MD," +
							"NULL," +
							"1," +
							"SID," +
							"SN," +
							"PS," +
							"ID_PAD," +
							"SID_P," +
							"CD," +
							"FID " +
							"FROM {session_schema}.STK_P " +
							"WHERE SID={partnersid} " +							
							"AND IV=0 " +							
							"AND id={partnerid}", ht));
			if(ret == -1){
				qr.setMsg("msg_data_changed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			out_newid = String.valueOf(ret);

			
			if(out_newid != null){
				ht.put("newentityid", out_newid);
				
			// 2. Partner címe rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P_AD SET " +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM='{session_userid}'," +
							"ID_UD='{session_userid}'," +
							"IV=0 " +
							"WHERE ID_P={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid} " +
							"AND ID={addressid}", ht));
			if (iret <= 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 2. Partner címének attribútumértékei rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_AV SET " +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM='{session_userid}'," +
							"ID_UD='{session_userid}'," +
							"IV=0 " +
							"WHERE ID_E={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid} " +
							"AND ID_AD={addressid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 2. Partner címének individuális attribútumértékei rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_A_IDV SET " +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM='{session_userid}'," +
							"ID_UD='{session_userid}'," +
							"IV=0 " +
							"WHERE ID_E={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid} " +
							"AND ID_AD={addressid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 2. Partner master rekord zárolása
			iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET " +
							"MD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UM={session_userid}," +
							"XD=to_timestamp('{systemdate}','{timeformat}')," +
							"ID_UD={session_userid}, " +
							"IV=0 " +
							"WHERE SID={partnersid} " +
							"AND IV=1 " +
							"AND md=to_timestamp('{partnermd}','{timeformat}') " +
							"AND id={partnerid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 3. Partner címek átmásolása az új pillanatkép rekordokhoz
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) " +
								"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID," +
								"{newentityid} AS ID_P," +
								"N," +
								"Z," +
								"V," +
								"U," +
								"O," +
								"M," +
								"S," +
								"XD," +
								"to_timestamp('{systemdate}','{timeformat}')," +
								"ID_U," +
								"{session_userid} AS ID_UM," +
								"ID_UD," +
								"IV," +
								"TY," +
								"ED," +
								"SID_E," +
								"ID," +
								"CMT," +
								"SID_AD " +
								"FROM {session_schema}.STK_P_AD " +
								"WHERE ID_P={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 4. Partner régi címrekordjainak lezárása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P_AD SET " +
								"XD=to_timestamp('{systemdate}','{timeformat}')," +
								"MD=to_timestamp('{systemdate}','{timeformat}')," +
								"ID_UM={session_userid}," +
								"ID_UD='{session_userid}'," +
								"IV=0 " +
							"WHERE ID_P={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 5. Partner rekord ID_PAD mező atiratása az új pillanatkép rekord ID mezőjére
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) " +
								"WHERE IV=1 " +
								"AND PS=1 " +
								"AND SID_P={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
				
			// 6. Partner címeinek attribútumértékeinek átmásolása új rekordokba
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) " +
								"(" +
								"(SELECT " +
									"nextval('{session_schema}.S_STK_PGR_AV')," +
									"A.VAL," +
									"A.ID_A," +
									"{newentityid} AS ID_E," +
									"A.CMT," +
									"A.ID_U," +
									"{session_userid} AS ID_UM," +
									"A.ID_UD," +
									"A.ED," +
									"to_timestamp('{systemdate}' ,'{timeformat}') AS MD," +
									"A.XD," +
									"1 AS IV," +
									"A.SID_E," +
									"B.ID AS ID_AD," +
									"A.ID AS ID_O " +
									"FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B " +
									"WHERE A.ID_AD=B.ID_O " +
									"AND A.ID_E={partnerid} " +
									"AND A.IV=1 " +
									"AND A.SID_E={partnersid} " +
									"AND A.ID_AD<>-1" +
								") UNION (" +
								"SELECT " +
									"nextval('{session_schema}.S_STK_PGR_AV')," +
									"VAL," +
									"ID_A," +
									"{newentityid} AS ID_E," +
									"CMT," +
									"ID_U," +
									"{session_userid} AS ID_UM," +
									"ID_UD," +
									"ED," +
									"to_timestamp('{systemdate}','{timeformat}') AS MD," +
									"XD," +
									"1 AS IV," +
									"SID_E," +
									"ID_AD," +
									"ID AS ID_O " +
								"FROM {session_schema}.STK_PGR_AV " +
								"WHERE ID_E={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid} " +
								"AND ID_AD=-1))", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 5. Partner címeinek attribútumértékeinek lezárása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_AV SET " +
								"XD=to_timestamp('{systemdate}','{timeformat}')," +
								"MD=to_timestamp('{systemdate}','{timeformat}')," +
								"ID_UM={session_userid}," +
								"ID_UD={session_userid}," +
								"IV=0 " +
							"WHERE ID_E={partnerid} " +
							"AND IV=1 " +
							"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}
			
			// 6. Partner címeinek individuális attribútumértékeinek átmásolása új rekordokba
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) " +
								"(" +
								"(SELECT " +
									"nextval('{session_schema}.S_STK_PGR_A_IDV')," +
									"A.IDVAL," +
									"A.ID_A," +
									"{newentityid} AS ID_E," +
									"A.CMT," +
									"A.ID_U," +
									"{session_userid} AS ID_UM," +
									"A.ID_UD," +
									"A.ED," +
									"to_timestamp('{systemdate}','{timeformat}') AS MD," +
									"A.XD," +
									"1 AS IV," +
									"A.SID_E," +
									"B.ID AS ID_AD," +
									"A.ID AS ID_O " +
									"FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B " +
									"WHERE A.ID_AD=B.ID_O " +
									"AND A.ID_E={partnerid} " +
									"AND A.IV=1 " +
									"AND A.SID_E={partnersid} " +
									"AND A.ID_AD<>-1" +
								") UNION (" +
								"SELECT " +
									"nextval('{session_schema}.S_STK_PGR_A_IDV')," +
									"IDVAL," +
									"ID_A," +
									"{newentityid} AS ID_E," +
									"CMT," +
									"ID_U," +
									"{session_userid} AS ID_UM," +
									"ID_UD," +
									"ED," +
									"to_timestamp('{systemdate}','{timeformat}') AS MD," +
									"XD," +
									"1 AS IV," +
									"SID_E," +
									"ID_AD," +
									"ID AS ID_O " +
								"FROM {session_schema}.STK_PGR_A_IDV " +
								"WHERE ID_E={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid} " +
								"AND ID_AD=-1))", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			// 5. Partner címeinek individuális attribútumértékeinek lezárása
			iret = SQLE.executeUpdate(dbl_sqltxt
					.decoder("UPDATE {session_schema}.STK_PGR_A_IDV SET " +
								"XD=to_timestamp('{systemdate}','{timeformat}')," +
								"MD=to_timestamp('{systemdate}','{timeformat}')," +
								"ID_UM={session_userid}," +
								"ID_UD={session_userid}," +
								"IV=0 " +
								"WHERE ID_E={partnerid} " +
								"AND IV=1 " +
								"AND SID_E={partnersid}", ht));
			if (iret < 0) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			} else {
				qr.setSuccess(true);
			}

			}
			
			c.commit();
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
		}
		return qr;
	}


	/*
	 * Partnerek, amelyek nem tartoznak munkatárs csoportba
	 * IN: idc - string, a kihagyandó partner SID-je
	 * 
	 * OUT:	dtm        - TableModel
	 */
	public QueryResponse get_partnernoperson(Connection c, java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String in_idc = (String) ht.get("idc");
		try {

			if (in_idc == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			out_dtm = SQLE
					.executeQuery_tableview(dbl_sqltxt
							.decoder(
									"SELECT CAST(SID AS VARCHAR) AS ID," +
											"N AS TITLE," +
											"IC AS ICONNAME," +
											"CMT AS stkpartner_frm_note_hdr " +
											"FROM {session_schema}.STK_P " +
											"WHERE IV=1 " +
											"AND SID<>{idc} " +
											"AND SID NOT IN (" +
												"SELECT SID_E " +
												"FROM {session_schema}.STK_PGR_I A, " +
													"(SELECT C.ID " +
														"FROM {session_schema}.STK_PGR C, {session_schema}.ALL_REG D " +
														"WHERE C.IV=1 " +
														"AND C.ID_REG=D.ID " +
														"AND D.IDC='employeegroup') B " +
												"WHERE A.IV=1 " +
												"AND A.ID_G=B.ID)", ht),
							"title_header");
			if (out_dtm == null) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
			qr.addElement("dtm", out_dtm);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/*
	 * Könyvtár elemeinek listája
	 * IN: idc - string, könyvtár kódja
	 * 
	 * OUT: dtm        - TableModel
	 */
	public QueryResponse get_regfromdic(Connection c, java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String in_idc = (String) ht.get("idc");
		try {
			if (in_idc == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			out_dtm = SQLE
					.executeQuery_tableview(dbl_sqltxt
							.decoder(
									"SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE " +
									"FROM {session_schema}.ALL_REG A " +
									"JOIN {session_schema}.ALL_DIC B ON B.ID = A.ID_DIC " +
									"WHERE A.IV=1 " +
									"AND B.IV=1 " +
									"AND B.IDC='{idc}' ORDER BY 2", ht),
							"msg_name_hdr");
			if (out_dtm == null) {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
			qr.addElement("dtm", out_dtm);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/*
	 * 
	 * IN: id - string, az attribútumérték ID-ja
	 * 
	 * OUT: attrid, attrname, note, value, validfn, validfnp
	 *          
	 */
	public QueryResponse getdata_stk_pgr_attrval(Connection c,
			java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_attrid = "";
		String out_attrname = "";
		String out_validfn = "";
		String out_validfnp = "";
		String out_note = "";
		String out_value = "";
		String in_id = (String) ht.get("id");
		try {
			if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT " +
							"A.VAL AS VAL," +
							"A.ID_A AS ATTRID," +
							"B.V_FN AS validfn," +
							"B.V_FN_P AS validfnp," +
							"A.CMT AS NOTE," +
							"C.{lang} AS ATTRNAME " +
							"FROM {session_schema}.STK_PGR_AV A ," +
								"{session_schema}.STK_PGR_A B," +
								"{session_schema}.ALL_REG C " +
							"WHERE B.ID = A.ID_A " +
							"AND B.ID_REG=C.ID " +
							"AND A.IV=1 " +
							"AND B.IV=1 " +
							"AND A.ID={id}", ht));

			if (res.get("attrname") != null)
				out_attrname = res.get("attrname").toString();
			if (res.get("attrid") != null) 
				out_attrid = res.get("attrid").toString();
			if (res.get("val") != null) 
				out_value = res.get("val").toString();
			if (res.get("note") != null)
				out_note = res.get("note").toString();
			if (res.get("validfn") != null)
				out_validfn = res.get("validfn").toString();
			if (res.get("validfnp") != null)
				out_validfnp = res.get("validfnp").toString();

			qr.addElement("attrid", out_attrid);
			qr.addElement("attrname", out_attrname);
			qr.addElement("note", out_note);
			qr.addElement("value", out_value);
			qr.addElement("validfn", out_validfn);
			qr.addElement("validfnp", out_validfnp);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			sc.log("getdata_stk_pgr_attrval hiba:", e);
		}
		return qr;
	}


	/*
	 * 
	 * IN: id - string, az attribútumérték ID-ja
	 * 
	 * OUT: attrid, attrname, note, value, validfn, validfnp
	 *          
	 */
	public QueryResponse getdata_stk_mgr_attrval(Connection c,
			java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_attrid = "";
		String out_attrname = "";
		String out_validfn = "";
		String out_validfnp = "";
		String out_note = "";
		String out_value = "";
		String in_id = (String) ht.get("id");
		try {
			if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT " +
							"A.VAL AS VAL," +
							"A.ID_A AS ATTRID," +
							"B.V_FN AS validfn," +
							"B.V_FN_P AS validfnp," +
							"A.CMT AS NOTE," +
							"C.{lang} AS ATTRNAME " +
							"FROM (SELECT * FROM {session_schema}.STK_MGR_AV WHERE ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE IV=1  AND IC=0)) A," +
								"{session_schema}.STK_MGR_A B," +
								"{session_schema}.ALL_REG C " +
							"WHERE B.ID = A.ID_A " +
							"AND B.ID_REG=C.ID " +
							"AND A.IV=1 " +
							"AND B.IV=1 " +
							"AND A.ID={id}", ht));

			if (res.get("attrname") != null)
				out_attrname = res.get("attrname").toString();
			if (res.get("attrid") != null) 
				out_attrid = res.get("attrid").toString();
			if (res.get("val") != null) 
				out_value = res.get("val").toString();
			if (res.get("note") != null)
				out_note = res.get("note").toString();
			if (res.get("validfn") != null)
				out_validfn = res.get("validfn").toString();
			if (res.get("validfnp") != null)
				out_validfnp = res.get("validfnp").toString();

			qr.addElement("attrid", out_attrid);
			qr.addElement("attrname", out_attrname);
			qr.addElement("note", out_note);
			qr.addElement("value", out_value);
			qr.addElement("validfn", out_validfn);
			qr.addElement("validfnp", out_validfnp);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			sc.log("getdata_stk_pgr_attrval hiba:", e);
		}
		return qr;
	}


	/*
	 * 
	 * IN: id - string, az individuális attribútumérték ID-ja
	 * 
	 * OUT: attrid, attrname, note, value
	 *          
	 */
	public QueryResponse getdata_stk_pgr_attridval(Connection c,
			java.util.Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_attrid = null;
		String out_attrname = null;
		String out_note = null;
		String out_value = null;
		String in_id = (String) ht.get("id");
		try {
			if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT " +
							"A.IDVAL AS IDVAL," +
							"A.ID_A AS ATTRID," +
							"B.V_FN AS validfn," +
							"B.V_FN_P AS validfnp," +
							"A.CMT AS NOTE," +
							"C.{lang} AS ATTRNAME " +
							"FROM {session_schema}.STK_PGR_A_IDV A ," +
								"{session_schema}.STK_PGR_A B," +
								"{session_schema}.ALL_REG C " +
							"WHERE B.ID = A.ID_A " +
							"AND B.ID_REG=C.ID " +
							"AND A.IV=1 " +
							"AND B.IV=1 " +
							"AND A.ID={id}", ht));

			if (res.get("attrname") != null)
				out_attrname = res.get("attrname").toString();
			if (res.get("attrid") != null) 
				out_attrid = res.get("attrid").toString();
			if (res.get("idval") != null) 
				out_value = res.get("idval").toString();
			if (res.get("note") != null)
				out_note = res.get("note").toString();

			qr.addElement("attrid", out_attrid);
			qr.addElement("attrname", out_attrname);
			qr.addElement("note", out_note);
			qr.addElement("value", out_value);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

  public static QueryResponse mod_stk_partner(Connection c, Hashtable ht){
    return newmoddrop_stk_gr_attr_value_id_value(c,ht,1,
      //copies the marked for delete partner now already, so the ids are correct for the addressses
      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
      //now mark it deleted
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
      //copy addresses to the new one - ID_P to be the new ID and SID_E must match whaterver we marked as deleted
      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
      +"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD "
      +"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //now delete all also the one for older versions
      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //select old_id=new address.id and create
      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
      //once the ID is created, select all STK_PGR-GA_ID-v-idv beloging to thr deleted partner and insert.
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "       
      +"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //same for GA_ID_V
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //no address lookup step here
      null,
      //update with new values
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, N='{stkpartner_frm_name}',"
      +"CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}', "
      +"SN='{search_name}',"
      +"CD={code},FID={fid}/*, "
      +"PS ={isperson}, SID_P={firmsid}, ID_PAD={firmaddressid}*/ "
      +"WHERE SID={partnersid} AND IV=1 "
      +" AND id={newentityid}",
      new String[]{"partnerid","partnersid","partnermd"}
    );
  }

  
  public static QueryResponse new_stk_pgr_attr_value(Connection c, Hashtable ht){
    return newmoddrop_stk_gr_attr_value_id_value(c,ht,0,
      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
      //now mark it deleted
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
      //copy addresses to the new one - ID_P to be the new ID and SID_E must match whaterver we marked as deleted
      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
      +"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD "
      +"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //now delete all also the one for older versions
      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //select old_id=new address.id and create
      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
      //once the ID is created, select all STK_PGR-GA_ID-v-idv beloging to thr deleted partner and insert.
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "       
      +"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //same for GA_ID_V
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //look up the copied address of the given one
      "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",      
      //insert the new attribute value
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)",            
      new String[]{"attrvalue","attrnote","attrid","partnerid","partnersid","partnermd","addressid"}
    );
  }
  public QueryResponse new_stk_pgr_attr_idvalue(Connection c, Hashtable ht){
    return newmoddrop_stk_gr_attr_value_id_value(c,ht,0,
      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
      //now mark it deleted
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
      //copy addresses to the new one - ID_P to be the new ID and SID_E must match whaterver we marked as deleted
      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
      +"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD "
      +"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //now delete all also the one for older versions
      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //select old_id=new address.id and create
      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
      //once the ID is created, select all STK_PGR-GA_ID-v-idv beloging to thr deleted partner and insert.
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "       
      +"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //same for GA_ID_V
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //look up the copied address of the given one
      "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",      
      //insert the new attribute id value
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)",
      new String[]{"attrvalue","attrnote","attrid","partnerid","partnersid","partnermd","addressid"}
    );
  }

    public static QueryResponse mod_stk_pgr_attr_value( Connection c, Hashtable ht ) {

		String ser_par[] = { "attrvalid", "attrvalue", "attrnote", "attrid", "partnerid", "partnersid", "partnermd", "addressid" };

		return newmoddrop_stk_gr_attr_value_id_value( c, ht, 1,
				"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
				"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
				"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
				"UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}",
				ser_par );
	}

    public QueryResponse mod_stk_pgr_attr_idvalue( Connection c, Hashtable ht ) {

		String ser_par[] = { "attrvalid", "attrvalue", "attrnote", "attrid", "partnerid", "partnersid", "partnermd", "addressid" };

		return newmoddrop_stk_gr_attr_value_id_value( c, ht, 1,
				"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
				"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
				"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}",
				ser_par );
	}



	public static QueryResponse drop_stk_pgr_attr_value( Connection c, Hashtable ht ) {

		String ser_par[] = { "attrvalid", "attrid", "partnerid", "partnersid", "partnermd", "addressid" };

		return newmoddrop_stk_gr_attr_value_id_value( c, ht, 2,
				"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
				"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
				"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
				ser_par );
	}

/*------------------------------------------------------------------------- 
	- Törlés
//----------------------------------------------------------------------------- 
*/
public QueryResponse drop_stk_pgr_attr_idvalue(Connection con,Hashtable inht) 
{
				
	return newmoddrop_stk_gr_attr_value_id_value(
		con,
	   inht,
	   2,
	   "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
	   "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",   
	   "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
	   "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
	   "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",   
	   "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
	   "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
	   "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
		 "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
		 "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
		 "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
	  	new String[]{"attrvalid","attrid","partnerid","partnersid","partnermd","addressid"});   	
		  	
}

public QueryResponse getdatamatterinmgr_combo(Connection con,Hashtable inht) {
	 return combo_list(con, inht,"SELECT CAST(A.ID AS VARCHAR) AS ID, B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='alapa_mattergroup' OR IDC='product_mattergroup' OR IDC='kiszerelo_mattergroup'  OR IDC='gongy_mattergroup'  OR IDC='store_mattergroup' OR IDC='ware_mattergroup' ) B ON A.ID_REG=B.ID WHERE A.IV=1 AND A.ID IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid})",new String[]{"mattersid"},null);
}

/*------------------------------------------------------------------------- 
	 Törzsadat módosítás - Anyagjegyzék
//----------------------------------------------------------------------------- 
*/		
public QueryResponse mod_stk_matter(Connection con,Hashtable inht) {
	QueryResponse qr=null;
	String query;
	Hashtable dataht;
	String out_newid;
	boolean iskiszgongy=false;
	boolean isnotequals=false;
	
	
	dbl_sqlexecute SQLE=new dbl_sqlexecute(con);
	String par[]={"matterid","mattersid","mattermd","stkpartner_frm_name","stkpartner_frm_note","stkpartner_frm_icon","cikkszam","mennyisegi_egys","kornyezetv","vtsz","tax"};		
	
	try {
		
		if (par!=null) {
			for (int i=0; i<par.length; i++) {
				if (inht.get(par[i])==null) {
					throw new Exception("empty_parameter"+par[i]);
				}
			}
		}
		SQLE.setSessionid((String)inht.get("session_sessionid"));
		String systemdate=getsysdate((String)inht.get("lang"));
		if (systemdate==null) {systemdate=new String("NOW()");}
		inht.put("systemdate",systemdate);			
		inht.put("sid",inht.get("mattersid"));
		
		query=dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS stkpartner_frm_name,A.CMT AS stkpartner_frm_note,A.IC AS stkpartner_frm_icon,A.CD AS cikkszam,"
		+"CAST(A.ME AS VARCHAR) AS mennyisegi_egys_id,CAST(A.ENV AS VARCHAR) AS kornyezetv_id,CAST(A.VTSZ AS VARCHAR) AS vtsz_id, CAST(A.TAX AS VARCHAR) AS tax_id,"
		+"to_char(A.MD,'{timeformat}') AS mattermd,CAST(A.SID AS VARCHAR) AS mattersid "
		+"FROM {session_schema}.STK_M A WHERE IV = 1 AND A.SID ={sid}",inht);
	
		dataht=SQLE.executeQuery_row(query);
		if (dataht==null) {throw new Exception("msg_dbop_failed");}
						
		if (((String)dataht.get("stkpartner_frm_name")).compareTo((String)inht.get("stkpartner_frm_name"))!=0) {isnotequals=true;}
		if (((String)dataht.get("stkpartner_frm_note")).compareTo((String)inht.get("stkpartner_frm_note"))!=0) {isnotequals=true;}
		if (((String)dataht.get("stkpartner_frm_icon")).compareTo((String)inht.get("stkpartner_frm_icon"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("tax_id")).trim().length()!=0 || ((String)inht.get("tax")).compareTo("NULL")!=0) && ((String)dataht.get("tax_id")).compareTo((String)inht.get("tax"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("vtsz_id")).trim().length()!=0 || ((String)inht.get("vtsz")).compareTo("NULL")!=0) && ((String)dataht.get("vtsz_id")).compareTo((String)inht.get("vtsz"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("kornyezetv_id")).trim().length()!=0 || ((String)inht.get("kornyezetv")).compareTo("NULL")!=0) && ((String)dataht.get("kornyezetv_id")).compareTo((String)inht.get("kornyezetv"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("mennyisegi_egys_id")).trim().length()!=0 || ((String)inht.get("mennyisegi_egys")).compareTo("NULL")!=0) && ((String)dataht.get("mennyisegi_egys_id")).compareTo((String)inht.get("mennyisegi_egys"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("cikkszam")).trim().length()!=0 || ((String)inht.get("cikkszam")).compareTo("NULL")!=0) && ((String)dataht.get("cikkszam")).compareTo((String)inht.get("cikkszam"))!=0) {isnotequals=true;}
		
	} catch (Exception e) { 
			sc.log("stk_mod_matter error:",e);
			qr=new QueryResponse();
			qr.setMsg((e.getMessage()!=null) ? e.getMessage() : e.toString());
 		    qr.setStatus("4");
 		    return qr;			
	} 
		
	out_newid=(String)inht.get("matterid");
		
	if (isnotequals==true) {
		if (inht.get("fid")==null) {inht.put("fid","NULL");}
		qr=newmoddrop_stk_gr_attr_value_id_value(
		 	con,
			inht,
		 	1,
		 	
		 	"INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
			"UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",  
		 		
		 	null,
		 	null,
		 	null,
			"INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_AV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			"UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			"INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			"UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			null,
			
		 	"UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, N='{stkpartner_frm_name}',CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}',SN='{search_name}',CD=CASE WHEN '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,ME={mennyisegi_egys},ENV={kornyezetv},VTSZ={vtsz},TAX={tax},FID= CASE WHEN {fid} IS NULL THEN FID ELSE {fid} END WHERE SID={mattersid} AND IV=1  AND id={newentityid}",   
		 	new String[]{"matterid","mattersid","mattermd","stkpartner_frm_name","stkpartner_frm_note","stkpartner_frm_icon","cikkszam","mennyisegi_egys","kornyezetv","vtsz","tax"});
		 	
		if (!qr.isSuccess()) return qr;
		out_newid=(String)qr.getHt().get("newid");
	}
		
	qr=new QueryResponse();
	try {
		int i=0;
		ResultSet rs;
		int rowcount;
		
		con.setAutoCommit(false);
		Vector mgr_v=new Vector();
		
		//a példányra vonatkozólag a logikája a checkbox-oknak: alapanyag > termék >kiszerelő > gongyoló > raktározható > árú
		mgr_v.addElement(new String[] {"isalapa","alapa_mattergroup"});
		mgr_v.addElement(new String[] {"istermek","product_mattergroup"});
		mgr_v.addElement(new String[] {"iskisz","kiszerelo_mattergroup"});
		mgr_v.addElement(new String[] {"isgongy","gongy_mattergroup"});
		mgr_v.addElement(new String[] {"isstoreable","store_mattergroup"});
		mgr_v.addElement(new String[] {"isware","ware_mattergroup"});
			
		for (i=0;i<mgr_v.size();i++){
			if (inht.get(((String[])mgr_v.elementAt(i))[0])!=null){
				inht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);

				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",inht));
				rowcount=0;
				while (rs!=null && rs.next()){rowcount++;}		
				//szükséges a beszúrás, mivel egy példány lehet az x bejegyzés nem szerepel a {session_schema}.STK_MGR_I taglistájában
				//ha még nem lett beszúrva a példány
				if (rs!=null && rowcount==0){					
					long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",inht));
					//ha sikerült beszúrni a példányt, és 'kiszerelo_mattergroup' vagy 'gongy_mattergroup',
					//meg kell vizsgálni, és a 'kiszgongy_mattergroup'-ba is be kell szúrni a példányt
					if (ret!=-1 && ((((String[])mgr_v.elementAt(i))[0].compareTo("iskisz")==0) ||  (((String[])mgr_v.elementAt(i))[0].compareTo("isgongy")==0)) && iskiszgongy==false){	  
						inht.put("groupidc","kiszgongy_mattergroup");

						rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",inht));
						rowcount=0;
						while (rs!=null && rs.next()){rowcount++;}		
						//szükséges a beszúrás, mivel egy példány lehet az x bejegyzés nem szerepel a {session_schema}.STK_MGR_I taglistájában
						//ha még nem lett beszúrva a példány
						if (rs!=null && rowcount==0){					
							ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",inht));								
							if (ret!=-1) {
								//sikerült a beszúrás
								iskiszgongy=true;
							}
						}		
					}
				}
						
			} else {
				//törlés
									
				inht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);	
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",inht));
				rowcount=0;
				while (rs!=null && rs.next()){rowcount++;}	
									
				if (rs!=null && rowcount>0){	
									
					SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1  AND SID_E={mattersid}  AND  ID_G  IN (SELECT A.ID  FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1)", inht));
				
				}
			  	
			}
			
		}
			

		qr.setStatus("0");
		qr.addElement("newid",out_newid);
		con.commit();
					
	} catch (Exception e) {
		sc.log("stk_mod_matter error:",e);
		try {con.rollback();}catch(SQLException e1) {}
		qr.setMsg((e.getMessage()!=null) ? e.getMessage() : e.toString());
	    qr.setStatus("4");
	    return qr;
	}
	if (qr==null) qr=new QueryResponse();
	
		
	 return qr;
} 
	public static QueryResponse new_stk_mgr_attr_value(Connection c, Hashtable ht) 
	{
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
							                         ht,                                    
							                         0,
                                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                                     "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                                     "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                                     "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
                                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
                                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                                     null, 
				                                     null,
				                                     null,
				                                     "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                                     "ED,MD,XD,IV,SID_E,ID_O) "+
                                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                                                     "FROM {session_schema}.STK_MGR_AV "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                                     "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                                     "ED,MD,XD,IV,SID_E,ID_O) "+
                                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                                                     "FROM {session_schema}.STK_MGR_A_IDV "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                                     null,
				                                     // statement on the attribute value itself
				                                     "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                                     "ED,MD,XD,IV,SID_E,ID_O) "+
                                                     "VALUES "+
				                                     "(GEN_ID({session_schema}.S_STK_MGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)",
				                                     new String[] {"attrvalue",
		                                                  		   "attrnote",
		                                                  		   "attrid",
		                                                  		   "matterid",
		                                                  		   "mattersid",
		                                                  		   "mattermd"
		                                                            }
		           ); 
	}
	
	public static QueryResponse new_stk_mgr_attr_idvalue(Connection c, Hashtable ht) 
	{
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
                ht,                                    
                0,
                 "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
                 "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                 "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
                 "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
                 "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
                 "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
                 "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
                 null, 
                 null,
                 null,
                 "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
                 "ED,MD,XD,IV,SID_E,ID_O) "+
                 "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                 "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                 "FROM {session_schema}.STK_MGR_AV "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                 "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
                 "ED,MD,XD,IV,SID_E,ID_O) "+
                 "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                 "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                 "FROM {session_schema}.STK_MGR_A_IDV "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                 "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 null,
                 // statement on the attribute value itself
                 "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
                 "ED,MD,XD,IV,SID_E,ID_O) "+
                 "VALUES "+
                 "(GEN_ID({session_schema}.S_STK_MGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)",
                 new String[] {"attrvalue",
                		   "attrnote",
                		   "attrid",
                		   "matterid",
                		   "mattersid",
                		   "mattermd"
                          }
		);
	}

	public static QueryResponse mod_stk_mgr_attr_value(Connection c, Hashtable ht) {
		
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
					                         ht,                                    
					                         1,
		                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                             "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                             "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                             "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                             "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
		                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                             null, 
				                             null,
				                             null,
				                             "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_AV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_A_IDV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             null,
				                             // statement on the attribute value itself
				                             "UPDATE {session_schema}.STK_MGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}',"+
					 "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
					 "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}",
					 new String[] {"attrvalid",
					 		       "attrvalue",
			                	   "attrnote",
			                	   "attrid",
			                	   "matterid",
			                	   "mattersid",
			                	   "mattermd"
			                      }
	   );

	}

	public static QueryResponse mod_stk_mgr_attr_idvalue(Connection c, Hashtable ht) {
		
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
					                         ht,                                    
					                         1,
		                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                             "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                             "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                             "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                             "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
		                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                             null, 
				                             null,
				                             null,
				                             "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_AV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_A_IDV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             null,
				                             // statement on the attribute value itself
				                             "UPDATE {session_schema}.STK_MGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',"+
					 							"ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
					 							"WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}",
			         							new String[] {"attrvalid",
									 		       "attrvalue",
							                	   "attrnote",
							                	   "attrid",
							                	   "matterid",
							                	   "mattersid",
							                	   "mattermd"
							                      }
	   );

	}

	public static QueryResponse drop_stk_mgr_attr_value(Connection c, Hashtable ht) {
		
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
					                         ht,                                    
					                         2,
		                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                             "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                             "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                             "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                             "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
		                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                             null, 
				                             null,
				                             null,
				                             "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_AV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_A_IDV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             null, 
				                             // statement on the attribute value itself
				                             "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
				                             "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 "+
				                             "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}",
				                             new String[] {"attrvalid",
							        		        	   "attrid",
							        		        	   "matterid",
							        		        	   "mattersid",
							        		        	   "mattermd"
			                                             }
			    );
	}
	
	public static QueryResponse drop_stk_mgr_attr_idvalue(Connection c, Hashtable ht) {return newmoddrop_stk_gr_attr_value_id_value(c, ht, 2, "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}", "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}", null, null, null, "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_AV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}", "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}","INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}","UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}", null,"UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}", new String[] { "attrvalid", "attrid", "matterid","mattersid","mattermd" }); }
	
	// Closes the current version of an entity, inserts a new version and runs the optional
	// address / attribute statements against it, all in one transaction.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static QueryResponse newmoddrop_stk_gr_attr_value_id_value(Connection c, Hashtable ht, int type,String txt_entity_save,String txt_entity_drop,String txt_address_save,String txt_address_drop, String txt_personaddress_mod, String txt_attrval_save,String txt_attrval_drop,String txt_attridval_save,String txt_attridval_drop,String txt_address_newid, String sqltxt,String[] par) {
		QueryResponse qr=new QueryResponse();
		String out_newid=null;
		String in_addressid="-1";
		try {
			if (prov_Servlet.sqldebug)sc.log("newmoddrop_stk_gr_attr_value_id_value ht"+ht);
			for (int i = 0; i < par.length; i++) {
	            if (((String) ht.get(par[i])) == null) {
	                throw new Exception("empty_parameter" + par[i]);
	            }
	        }
			if (ht.get("addressid")!=null) in_addressid=(String) ht.get("addressid");
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			java.lang.String systemdate=getsysdate((String) ht.get("lang"));
			if (systemdate==null)systemdate=new String("NOW()");
			ht.put("systemdate",systemdate );	
			if (txt_entity_drop!=null) {
				int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_entity_drop, ht));
				if (iret<=0){
					sc.log("Servlet error -5" );
					qr.setMsg("msg_data_changed");
	    			qr.setSuccess(false);			
	    			c.rollback();	    			
	    			return qr;
				}
				qr.setSuccess(true);
			}
			
			
			long ret= SQLE.executeInsert(	dbl_sqltxt.decoder(txt_entity_save, ht));			
			if (ret==-1){
				sc.log("Servlet error 6" );
				qr.setMsg("msg_data_changed");
    			qr.setSuccess(false);			
    			c.rollback();	    			
    			return qr;
			}
			qr.setSuccess(true);
			out_newid=String.valueOf(ret);
			if (out_newid!=null){ 
				ht.put("newentityid", out_newid );				
				qr.addElement("newid",out_newid);
				qr.addElement("newmd",systemdate);
				
				
				
				if (type==2 && sqltxt!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(sqltxt, ht));
					if (iret<0){
						sc.log("Servlet error -4" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				
				if (txt_address_save!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_address_save, ht));
					if (iret<0){
						sc.log("Servlet error -3" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				if (txt_address_drop!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_address_drop, ht));
					if (iret<0){
						sc.log("Servlet error -2" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_personaddress_mod!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_personaddress_mod, ht));
					if (iret<0){
						sc.log("Servlet error -2" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				if (txt_attrval_save!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attrval_save, ht));
					if (iret<0){
						sc.log("Servlet error -1" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_attrval_drop!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attrval_drop, ht));
					if (iret<0){
						sc.log("Servlet error 0" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_attridval_save!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attridval_save, ht));
					if (iret<0){
						sc.log("Servlet error 1" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_attridval_drop!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attridval_drop, ht));
					if (iret<0){
						sc.log("Servlet error 2" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				
				if (txt_address_newid!=null && in_addressid.compareTo("-1")!=0){
					Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(txt_address_newid, ht));
					if (res==null) {
						sc.log("Servlet error 3." );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					
        			if (res.get("id")==null){
    					sc.log("Servlet error 3" );
    					qr.setMsg("msg_dbopfailed");
    	    			qr.setSuccess(false);			
    	    			c.rollback();	    			
    	    			return qr;
        			}
					
					ht.put("addressid", res.get("id").toString());
				}
				
				
				if (type==0 && sqltxt!=null) {	
					ret= SQLE.executeInsert(	dbl_sqltxt.decoder(sqltxt, ht));
					if (ret==-1){
						sc.log("Servlet error 4\n"+sqltxt + " ht="+ht );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
					out_newid=String.valueOf(ret);						
				}
				if (type==1 && sqltxt!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(sqltxt, ht));
					if (iret<0){
						sc.log("Servlet error 5" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				
			}
			c.commit();			
			qr.addElement("newid",out_newid);
			qr.addElement("lastmoddate",systemdate);			
		}catch(Exception e){
			sc.log("Servlet error", e);			
	    	qr.setJavaMsg(e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4");
	    	try{c.rollback();}catch(SQLException e1){;}    	
	    }
	    return qr;
	}
	
	public stk_user loaduserdata(Connection c, Hashtable ht) {
		@SuppressWarnings("unused")
		Vector<?> workdata=new Vector<Object>();
		stk_user userdata=new stk_user();
		try{
			if ((String) ht.get("user_id")==null) return null ;
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);			
			Hashtable userdataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT u.n as username,u.cmt as note,CAST(u.iforb AS VARCHAR) as isforbidden,p.n as personname from law_u u join stk_p p on p.sid=u.id_p and p.iv=1 WHERE U.ID={user_id}",ht));
			if (userdataht.get("username")==null){
				ht.put("user_id",ht.get("session_userid"));
				userdataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT u.n as username,u.cmt as note,CAST(u.iforb AS VARCHAR) as isforbidden,p.n as personname from law_u u join stk_p p on p.sid=u.id_p and p.iv=1 WHERE U.ID={user_id}",ht));
			}
			userdata.id_user=(String) ht.get("user_id");
			userdata.note = (String) userdataht.get("note");
			userdata.username = (String) userdataht.get("username");
			userdata.personname=(String) userdataht.get("personname");
			userdata.isforbidden = (String) userdataht.get("isforbidden")!=null && ((String) userdataht.get("isforbidden")).equals("1");
			if (userdata.username==null) {				
			}
			ht.put("username",userdata.username==null?"%":userdata.username);
			//GetFunctionListForUser
			
			
			 Hashtable funcht=new Hashtable();
			 ResultSet rs= SQLE.executeQuery(dbl_sqltxt.decoder("SELECT fn as funcname FROM sta_stat  WHERE nu LIKE '{username}'",ht));
			 int db;
			 while(rs!=null && rs.next()){
				 String funcname=rs.getString("funcname");				 
				 if (funcname==null) continue;
				 if (funcht.get(funcname)==null) funcht.put(funcname, new Integer(1));
				 else{
					 db =(Integer) funcht.get(funcname);
					 db++;
					 funcht.put(funcname, db);
				 }
			 }
			 funcht.keys();
			
		}catch(Exception e){
			sc.log("Servlet error", e);
			return null;
		}
		return userdata;
	}
	
	public QueryResponse partner_archive_list(Connection c, Hashtable ht) {
		ht.put("isarchive", true);
		return stk_partner_list_live(c, ht);
	}

    /**
     * Partner list: level "1" lists the partners, level "122" shows the details of one partner.
     */
    public QueryResponse stk_partner_list_live(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        try {
            
            ht.put("nameonly","%");
            ht.put("name","%");
            ht.put("search_name","%");
            ht.put("search_condition","");
            ht.put("search_condition_new","");
                      
            String in_pars = (String) ht.get("pars");
            if (in_pars == null) in_pars="0001.01.01;0001.01.01";
            String sa[] = in_pars.split(";");
            

            String level = (String) ht.get("level");
            if (level == null) { level = "1"; }
            
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
           
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_partnerlist;"+level);
            
            if (level.compareTo("1") == 0) {
                
                try {
                    if (sa != null) {
                        if (sa.length >= 2) {
                            String bd=sa[0]; String ed=sa[1];
                            
                            if (bd == null || ed == null)
                                throw new Exception("empty_parameter");
                            else {
                                ht.put("bd",bd);
                                ht.put("ed",ed);
                            }                            
                        }
                        else throw new Exception("empty_parameter");
                    }
                    else throw new Exception("empty_parameter");
                }
                catch (Exception e) {
                    qr = new QueryResponse();
                    qr.setJavaMsg(e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                
                Hashtable paramht = new Hashtable();
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_TAXPROP");
                
                String tax_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (tax_attrid == null) { tax_attrid = "1"; } 
                ht.put("tax_attrid",tax_attrid);
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_VFORMPROP");
                
                String coty_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (coty_attrid == null) { coty_attrid = "44"; } 
                ht.put("coty_attrid",coty_attrid);
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_TRADENUMBERPROP");
                
                String tradenumber_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (tradenumber_attrid == null) { tradenumber_attrid = "7"; } 
                ht.put("tradenumber_attrid",tradenumber_attrid);
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_BANKSZPROP");
                
                String bank_attrid= (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (bank_attrid== null) { bank_attrid = "2"; } 
                ht.put("bank_attrid",bank_attrid);
                
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_CAPPROP");
                
                String money_attrid= (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (money_attrid== null) { money_attrid = "42"; } 
                ht.put("money_attrid",money_attrid);
                
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_EMAILPROP");
                
                String email_attrid= (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (email_attrid== null) { email_attrid = "4"; } 
                ht.put("email_attrid",email_attrid);
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_WEBPROP");
                
                String web_attrid= (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (web_attrid== null) { web_attrid = "5"; } 
                ht.put("web_attrid",web_attrid);

                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_PHONEPROP");
                
                String phone_attrid= (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (phone_attrid== null) { phone_attrid = "3"; } 
                ht.put("phone_attrid",phone_attrid);
                
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_PARTNER_FAXPROP");
                
                String fax_attrid= (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (fax_attrid== null) { fax_attrid = "31"; } 
                ht.put("fax_attrid",fax_attrid);

                if (ht.get("isarchive") != null && (boolean) ht.get("isarchive")) {
                        
                        qr = get_table(c,ht,
                                
                                "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR)"+
                                " AS ID,A.N AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
                                "CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME"+
                                " FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 0 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) AND PS<>1 AND SID<>1)"+
                                " A LEFT JOIN (SELECT MAX(ID),NAME,SID_E,ID_P FROM {session_schema}.v_stk_addr_la WHERE TY LIKE '1___' GROUP BY NAME,SID_E,ID_P) B"+
                                " ON A.SID=B.SID_E AND A.ID=B.ID_P"+
                                " ORDER BY TITLE",
                                "msg_partnername_hdr",
                                null,
                                true);
                }
                else {
                        qr = get_table(c,ht,
                                
                                "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR)"+
                                " AS ID,COALESCE(A.N,'') AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,"+
                                "CASE WHEN A.IC IS NULL THEN 'empty' ELSE A.IC END AS ICONNAME,"+
                                "CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,"+
                                "CASE WHEN O.VAL IS NULL THEN '' ELSE O.VAL END AS umasskf_frm_vform,"+
                                "CASE WHEN N.VAL IS NULL THEN '' ELSE N.VAL END AS stk_traderegister,"+
                                "CASE WHEN BA.VAL IS NULL THEN '' ELSE BA.VAL END AS stk_banknumber,"+
                                "CASE WHEN M.VAL IS NULL THEN '' ELSE M.VAL END AS umasskf_frm_sskf_cap_lkp,"+
                                "CASE WHEN P.VAL IS NULL THEN '' ELSE P.VAL END AS stk_phone,"+
                                "CASE WHEN FA.VAL IS NULL THEN '' ELSE FA.VAL END AS stk_fax,"+
                                "CASE WHEN CP.VAL IS NULL THEN '' ELSE CP.VAL END AS stk_conperson,"+
                                "CASE WHEN E.VAL IS NULL THEN '' ELSE E.VAL END AS stk_email,"+
                                "CASE WHEN W.VAL IS NULL THEN '' ELSE W.VAL END AS stk_website,"+

                                "CASE WHEN AG.VAL IS NULL THEN '' ELSE AG.VAL END AS sid_agent, COALESCE(CAST(A.SID AS VARCHAR),'') AS stkpartner_sid,"+
                                "COALESCE(CAST(A.N AS VARCHAR),'') AS TAG0 /*,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(A.ID AS VARCHAR) AS TAG3,to_char(A.MD,'{timeformat}') AS TAG4*/"+
                                
                                " FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) AND PS<>1 AND SID<>1)"+
                                
                                " A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B"+
                                " ON A.SID=B.SID_E "+
                                
                                " LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid}) C ON C.SID_E = A.SID "+
                                
                                " LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={coty_attrid}) O ON O.SID_E=A.SID "+
                                
                                " LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tradenumber_attrid}) N ON N.SID_E=A.SID "+
                                
                                " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={bank_attrid} GROUP BY 1) BA ON BA.SID_E=A.SID "+
                                
                                " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={money_attrid} GROUP BY 1) M ON M.SID_E=A.SID "+
                                
                                " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={email_attrid} GROUP BY 1) E ON E.SID_E=A.SID "+
                                
                                " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={web_attrid} GROUP BY 1) W ON W.SID_E=A.SID "+
                                
                                " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={phone_attrid} GROUP BY 1) P ON P.SID_E=A.SID "+
                                " "+
                                
                                " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={fax_attrid} GROUP BY 1) FA ON FA.SID_E=A.SID "+
                                
                                " LEFT JOIN (SELECT SID_P,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 AND PS=1 GROUP BY 1) CP ON CP.SID_P=A.SID "+
                                
                                " LEFT JOIN ((SELECT SID,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 GROUP BY 1)AGP JOIN (SELECT SID_P,MAX(SID_A) AS SID_A FROM {session_schema}.ORD_CND WHERE IV=1 GROUP BY 1) AGC ON AGC.SID_A=AGP.SID) AG ON AG.SID_P=A.SID ORDER BY TITLE",
                                "msg_partnername_hdr",
                                null,
                                true);

                }

            }

            if (level.compareTo("122") == 0) {

                ht.put("curid","32");
                ht.put("partnersid",String.valueOf(Long.parseLong(sa[2].trim())));
                ht.put("bd", "");
                ht.put("ed", "");
                Hashtable parht = new Hashtable();
                
                parht.put("lang",ht.get("lang"));
                parht.put("search_name","stkpartner_frm");
                  
                ht.put("stkpartner_frm_name","Partner Name"); 
                ht.put("stkpartner_frm_addr0000","Address"); 
                ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence"); 
                ht.put("stkpartner_frm_addr1000","Address of Head office"); 
                ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice"); 
                ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage"); 
                ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence"); 
                ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");  
                ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence"); 
                ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence"); 
                ht.put("stkpartner_frm_addr0100","Address of Invoice");
                ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
                ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
                ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0010","Address of Carriage");
                ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
                ht.put("stkpartner_frm_addr0001","Address of Correspondence");   

                Hashtable par_langht  = bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable) par_langht.get("langht")); 
                
                String  title  = "msg_name_hdr",
                        sqltxt= "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                        "'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,"+
                        "A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst"+
                        " A WHERE SID={partnersid}"+
                        ") UNION "
                
                        +"/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                        
                        "CASE "+
                        " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                        "WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+

                        "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' "+
                        "WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                        "WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                        "WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                        "WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  "+
                        "WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                        "ELSE  '{stkpartner_frm_addr0000}' "+
                        " END AS TITLE,"+
                        "CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,"+
                        "'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}"+
                        ") UNION "+
                        "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                        "B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n "+
                        "|| ' ' END "+
                        "||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS "+
                        "TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM"+
                        " (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI"+
                        " FROM {session_schema}.STK_PGR_A AA "+
                        "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID"+
                        " AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN"+
                        " (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "+
                        "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT "+
                        "FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID "+
                        " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID"+        
                        ") UNION "+
                        "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                        "B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' "+
                        "END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,"+
                        "CAST(B.PRI AS VARCHAR) AS TAG2  FROM "+
                        "(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM "+
                        " {session_schema}.STK_PGR_A AA "+
                        "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN "+
                        "(SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN "+
                        "(SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B LEFT "+
                        "JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT "+
                        "FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN"+
                        " (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,"+
                        "(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) "+
                        "CP WHERE CP.SID=C.SID_E"+
                        ") UNION "+
                        "/*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                        "'{stkpartner_frm_conperson}' AS TITLE,A.N AS "+
                        "msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,"+
                        "'9' AS TAG1  FROM "+
                        "{session_schema}.v_stk_partner_lst"+
                        " A WHERE SID_P={partnersid}"+
                        ") UNION "+
                        "/*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                        "'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,"+
                        "A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  "+
                        "FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON "+
                        "A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON "+
                        "C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2"+
                        ")  "+
                        "ORDER BY 4,6,2";


                       
                if (sqltxt != null) {
                    qr = get_table(c,ht,sqltxt,title,null,true);
                }
            }
            
            if (qr != null) {
                if (v_tvp != null) {
                    qr.addElement("v_tvp", v_tvp);
                }
            }
        }
        catch (Exception e) {
            sc.log("partnerlist error",e);
            qr = new QueryResponse();
            qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
	public QueryResponse stk_partner_list(Connection c,Hashtable ht) {
		QueryResponse qr=null;
		try {
		
			
			ht.put("nameonly", "%");
			ht.put("name", "%");
			ht.put("search_name", "%");
			
			ht.put("search_condition", "");
			ht.put("search_condition_new", "");
			
			String in_pars=(String)ht.get("pars");
			
			if (in_pars==null) {
				in_pars="0001.01.01;0001.01.01";
			}
			String sa[]=in_pars.split(";");
			String level=(String)ht.get("level");
			if (level==null) level="1";
			
			
			// tree view properties of the current partner list level
			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht,tvpht);
			bl_law_mainservices lawsrv=new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_partnerlist;"+level);

			
			
			
			if (level.compareTo("1")==0)
			{
				try{
					String bd,ed;
					if (sa==null) throw new Exception("empty_parameter");
					if (sa.length<2) throw new Exception("empty_parameter");
					bd=sa[0];
					ed=sa[1];
					if ((bd==null) || (ed==null)) throw new Exception("empty_parameter");
					checkLiteralValue(bd);
					checkLiteralValue(ed);
					ht.put("bd", bd);
					ht.put("ed", ed);
				}catch(Exception e){
					qr=new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				Hashtable paramht=new Hashtable();
				
				


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_TAXPROP");
				String tax_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (tax_attrid==null) tax_attrid="1";
				ht.put("tax_attrid", tax_attrid);
				
				
				

				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_VFORMPROP");
				String coty_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (coty_attrid==null) coty_attrid="44";
				ht.put("coty_attrid", coty_attrid);


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_TRADENUMBERPROP");
				String tradenumber_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (tradenumber_attrid==null) tradenumber_attrid="7";
				ht.put("tradenumber_attrid", tradenumber_attrid);


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_BANKSZPROP");
				String bank_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (bank_attrid==null) bank_attrid="2";
				ht.put("bank_attrid", bank_attrid);
				

				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_CAPPROP");
				String money_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (money_attrid==null) money_attrid="42";
				ht.put("money_attrid", money_attrid);


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_EMAILPROP");
				String email_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (email_attrid==null) email_attrid="4";
				ht.put("email_attrid", email_attrid);
				
				
				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_WEBPROP");
				String web_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (web_attrid==null) web_attrid="5";
				ht.put("web_attrid", web_attrid);
				
				
				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_PHONEPROP");
				String phone_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (phone_attrid==null) phone_attrid="3";
				ht.put("phone_attrid", phone_attrid);
				
				
				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_FAXPROP");
				String fax_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (fax_attrid==null) fax_attrid="31";
				ht.put("fax_attrid", fax_attrid);

				
				if ((ht.get("isarchive") != null)&&( ((Boolean)ht.get("isarchive")).booleanValue() == true )) {
				qr=get_table(c,ht,
								"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 0 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) AND PS<>1 AND SID<>1) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E,ID_P FROM {session_schema}.v_stk_addr_la WHERE TY LIKE '1___' GROUP BY NAME,SID_E,ID_P) B ON A.SID=B.SID_E AND A.ID=B.ID_P ORDER BY TITLE",
															"msg_partnername_hdr",
															null,
															true);
				}else {
					
					qr=get_table(c,ht,"SELECT '1#{bd};{ed};'||COALESCE(CAST(A.SID AS VARCHAR),'') AS ID,COALESCE(A.N,'') AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN 'empty' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN O.VAL IS NULL THEN '' ELSE O.VAL END AS umasskf_frm_vform,CASE WHEN N.VAL IS NULL THEN '' ELSE N.VAL END AS stk_traderegister,CASE WHEN BA.VAL IS NULL THEN '' ELSE BA.VAL END AS stk_banknumber,CASE WHEN M.VAL IS NULL THEN '' ELSE M.VAL END AS umasskf_frm_sskf_cap_lkp,CASE WHEN P.VAL IS NULL THEN '' ELSE P.VAL END AS stk_phone,CASE WHEN FA.VAL IS NULL THEN '' ELSE FA.VAL END AS stk_fax,CASE WHEN CP.VAL IS NULL THEN '' ELSE CP.VAL END AS stk_conperson,CASE WHEN E.VAL IS NULL THEN '' ELSE E.VAL END AS stk_email,CASE WHEN W.VAL IS NULL THEN '' ELSE W.VAL END AS stk_website,CASE WHEN AG.VAL IS NULL THEN '' ELSE AG.VAL END AS sid_agent, COALESCE(CAST(A.SID AS VARCHAR),'') AS stkpartner_sid,COALESCE(CAST(A.N AS VARCHAR),'') AS TAG0 /*,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(A.ID AS VARCHAR) AS TAG3,to_char(A.MD,'{timeformat}') AS TAG4*/ FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) AND PS<>1 AND SID<>1) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid}) C ON C.SID_E = A.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={coty_attrid}) O ON O.SID_E=A.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tradenumber_attrid}) N ON N.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={bank_attrid} GROUP BY 1) BA ON BA.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={money_attrid} GROUP BY 1) M ON M.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={email_attrid} GROUP BY 1) E ON E.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={web_attrid} GROUP BY 1) W ON W.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={phone_attrid} GROUP BY 1) P ON P.SID_E=A.SID   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={fax_attrid} GROUP BY 1) FA ON FA.SID_E=A.SID  LEFT JOIN (SELECT SID_P,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 AND PS=1 GROUP BY 1) CP ON CP.SID_P=A.SID  LEFT JOIN ((SELECT SID,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 GROUP BY 1)AGP JOIN (SELECT SID_P,MAX(SID_A) AS SID_A FROM {session_schema}.ORD_CND WHERE IV=1 GROUP BY 1) AGC ON AGC.SID_A=AGP.SID) AG ON AG.SID_P=A.SID ORDER BY TITLE",
							"msg_partnername_hdr",
							null,
							true);
				}
			}
			if (level.compareTo("122")==0){
				ht.put("curid","32");
				Long.parseLong(sa[2]);
				ht.put("partnersid",sa[2]);
				ht.put("bd","");
				ht.put("ed","");
				Hashtable parht=new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name","stkpartner_frm");
				
				
				ht.put("stkpartner_frm_name","Partner Name");
				ht.put("stkpartner_frm_addr0000","Address");
				ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr1000","Address of Head office");
				ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
				ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
				ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");
				ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
				ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");
				ht.put("stkpartner_frm_addr0100","Address of Invoice");
				ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
				ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
				ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr0010","Address of Carriage");
				ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
				ht.put("stkpartner_frm_addr0001","Address of Correspondence");
				
				
				Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable)par_langht.get("langht"));

				
				
				String title="msg_name_hdr";
				String sqltxt="" +
						"/*partner neve*/" +
						"(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION /*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'          "
						+" WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "
						+" WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'" 
						+"WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}' "
						+" END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION /*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION /*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)  ORDER BY 4,6,2";
				if (sqltxt !=null) {
					qr=get_table(c,ht,sqltxt,
							title,
							null,
							true);
				}
				
			}
			
			if (qr!=null){
				if (v_tvp!=null){
					qr.addElement("v_tvp", v_tvp);
				}
			}

		}catch(Exception e) {
			sc.log("partnerlist error",e);
			qr=new QueryResponse();
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	
	
	public QueryResponse stk_partner_gongyforg(Connection c,Hashtable ht) {
		QueryResponse qr=null;
		try{
			ht.put("bd", checkLiteralValue(((String[])ht.get("otherid"))[0]));
			ht.put("ed", checkLiteralValue(((String[])ht.get("otherid"))[1]));
			
			ht.put("idc", "PAR_MATTERGROUP_GONGY");
			String ggroupid = (String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
			ht.put("gongygroupid",ggroupid);	
			ht.put("salemn","2");
			ht.put("packretmn","27");
			
			ht.put("search_condition",dbl_sqltxt.decoder(
					"AND SID <> 1 "+
					"AND SID IN (SELECT A.SID_CO "+
					"FROM (SELECT SID_CO,ID FROM {session_schema}.STO_MH WHERE IV=1 AND ID_MN IN ({salemn},{packretmn}) AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A JOIN "+
					"(SELECT ID_MH FROM {session_schema}.STO_MI WHERE IPCK=1 AND IV=1 AND SID_M IN "+
					"(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) B ON A.ID=B.ID_MH)",
					ht,false));
		}catch(Exception e){
			QueryResponse qrr=new QueryResponse();
			qrr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qrr.setSuccess(false);
			qrr.setStatus("4");
			return qrr;
		}
		qr=partner_search(c, ht);
		return qr;
	}
	
	public QueryResponse stk_partner_search(Connection c,Hashtable ht) {
		ht.put("search_condition", " AND SID <> 1 AND (PS = 0 OR PS IS NULL)");  
		return partner_search(c, ht);
	}

	private static String checkLiteralValue(String s) throws Exception {
		if (s!=null && (s.indexOf('\'')>=0 || s.indexOf('\\')>=0)) throw new Exception("invalid_parameter");
		return s;
	}

	public QueryResponse stk_partnercustomer_search(Connection c,Hashtable ht) {
		ht.put("search_condition", " AND SID <> 1 AND (PS = 0 OR PS IS NULL) AND SID IN (SELECT SID_E FROM STK_PGR_I WHERE ID_G=2)");
		return partner_search(c, ht);
	}

  public QueryResponse stk_partnersupplier_search(Connection c, Hashtable ht) {
    ht.put("search_condition", " AND SID <> 1 AND (PS = 0 OR PS IS NULL) AND SID IN (SELECT SID_E FROM STK_PGR_I WHERE ID_G=9)");
    return partner_search(c, ht);
  }

  public QueryResponse stk_partnerperson_search(Connection c, Hashtable ht) {
    ht.put("search_condition", " AND SID <> 1 ");
    return partner_search(c, ht);
  }

  public QueryResponse stk_conperson_search(Connection c, Hashtable ht) {
    Object otherid = ht.get("otherid");
    ht.put("search_condition", " AND SID_P="+(otherid == null ? "NULL" : "'"+dbl_sqltxt.transform(String.valueOf(otherid))+"'")+" AND PS = 1 ");
    return partner_search(c, ht);
  }

  public QueryResponse stk_partnercurrentuser_search(Connection c, Hashtable ht) {
    String list = null;
    QueryResponse qr = get_agentpartners_sid(c, ht);
    if (!qr.isSuccess()) {return qr;}
    list = (String)qr.getHt().get("list");
    if (list == null || list.length() == 0) {list = "-1";}
    ht.put("search_condition", " AND SID IN ("+list+")");
    return partner_search(c, ht);
  }
  
  private QueryResponse get_agentpartners_sid(Connection c, Hashtable ht){
    QueryResponse qr = new QueryResponse();
    ResultSet rs = null;
    String list = "";
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    SQLE.setSessionid((String)ht.get("session_sessionid"));
    try{
       rs = SQLE.executeQuery(
         dbl_sqltxt.decoder("SELECT SID FROM " + ht.get("session_schema") + ".STK_P WHERE IV=1 AND SID IN (SELECT SID_P FROM " + ht.get("session_schema") + ".ORD_CND WHERE IV=1 AND SID_A IN (SELECT ID_P FROM " + ht.get("session_schema") + ".LAW_U WHERE ID=" + ht.get("session_userid") + "))", ht, false)
       );
       if (rs != null){
         while(rs.next()) {
           list = list + rs.getString(1) + ",";
         }
         if (list.length() > 1) {list = list.substring(0, list.length() - 1);}
         qr.addElement("list", list);
       }else{
         throw new Exception("msg_dbopfailed");
       }
    }catch(Exception e){
      sc.log("get_agentpartners_sid error", e);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  public QueryResponse partner_search(Connection c, Hashtable ht) {
    boolean istax = false;
    String sqltxt = "";
    String lang = (String)ht.get("lang");
    if (prov_Servlet.sqldebug) sc.log("ht="+ht);
    String orig_search_condition = (String)ht.get("search_condition");

    if (ht.get("name2") != null) {
      String name2 = (String)ht.get("name2");
      String taxnumberlen = bl_law_mainservices.getparam_value(c, lang, "PAR_STK_TAXNUMBER_LENGTH");
      int iTaxNumberLen = 0;
      try {iTaxNumberLen = new Integer(taxnumberlen).intValue();} catch (NumberFormatException e) {iTaxNumberLen = name2.length();}
      if ((!name2.toString().equals("%%"))&& name2.startsWith("%")) {
        name2 = name2.substring(1, (iTaxNumberLen+1<name2.length())?(iTaxNumberLen+1):name2.length()) + "%";
      }
      sc.log("name2="+name2);
      istax = (name2.substring(0,1).compareTo("%") != 0);
      ht.put("name2", name2);
    }else{
      ht.put("name2", "%");
      ht.put("search_name2", "%");
    }
    if (ht.get("nameonly") == null) {ht.put("nameonly", "");}
    ht.put("nameonly", dbl_sqltxt.transform((String)ht.get("nameonly")));

    Hashtable paramht = new Hashtable();
    paramht.put("lang", ht.get("lang"));
    paramht.put("idc", "PAR_PARTNER_TAXPROP");
    String tax_attrid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
    if (tax_attrid == null) tax_attrid = "1";
    ht.put("tax_attrid", tax_attrid);
    
    paramht.put("idc", "PAR_PARTNERSEARCH_EXCEPT");
    String except = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
    String[] excepta = null;
    if (except == null) {
      excepta = new String[0];
    }else{
      excepta = except.split(";");
    }
    if (excepta == null) {
      excepta = new String[0];
    }
    
    paramht.put("idc", "PAR_PARTNERSEARCH_PLUSPROP");
    String plusprop = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
    String plusporp_name = "stkpgrattr_frm_name";
    ht.put("plusprop_id", plusprop);
    if (plusprop.compareTo("7")==0) {plusporp_name = "stk_traderegister";}
    else if (plusprop.compareTo("1")==0) {plusporp_name = "stk_taxnumber";}
    else if (plusprop.compareTo("10")==0) {plusporp_name = "uma_sub_mvh_reg_nr";}
    else if (plusprop.compareTo("11")==0) {plusporp_name = "stk_subventioned_partner";}
    ht.put("plusprop_name", plusporp_name);
    
    String newname;
    if (ht.get("isnew") != null && ht.get("newname") != null) {
      newname = (String)ht.get("newname");
    }else{
      newname = (String)ht.get("name");
      ht.put("search_condition_new", "");
      if (istax)sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
                  "JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                  " LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                ;
                
      else            sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
                               "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                               "LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                                ;
    }
    newname = newname.replace("%","");
    String[] newnamea=newname.split("_");
    if (newnamea != null && newnamea.length > 0){
      // every name part that is not in the exception list must occur in the search name
      String searchcond_new = " AND (";
      boolean b_found = false;
      for (int i=0; i < newnamea.length; i++) {
        b_found = false;
        if (excepta != null && excepta.length != 0 ){
          for (int j=0; j < excepta.length; j++) {
            if (excepta[j].trim().compareToIgnoreCase(newnamea[i].trim()) == 0 ) {b_found = true;}
          }
        }
        if (!b_found) {
          searchcond_new = searchcond_new.concat((!searchcond_new.equals(" AND ("))?" AND ":" ");
          searchcond_new = searchcond_new.concat(" SN LIKE '%"+dbl_sqltxt.transform(Tools.getsearchname(newnamea[i], false, lang))+"%' ");
        }
      }
      searchcond_new = searchcond_new.concat(")");
      ht.put("search_condition_new", searchcond_new);
      if (istax)sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
                  "JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                  " LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                ;
                
      else            sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
                               "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                               "LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                                ;
    }else{
      if (istax)sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
" LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1";
                
      else            sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
                               " LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
                               "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
"LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
;
    }

      String name = (String)ht.get("name");
      ht.put("name", name.replace("_","%"));
     return stk_entity_search(c, ht, sqltxt + " ORDER BY TAG2,TITLE", "stkpartner_frm_name");
  }

  public QueryResponse stk_partnerfirmnoperson_search(Connection c, Hashtable ht) {
    ht.put("search_condition", " AND (PS = 0 OR PS IS NULL)");
    return partner_search(c, ht);
  }

    public QueryResponse stk_partnerfirm_search(Connection c, Hashtable ht) {
    ht.put("search_condition", "");
    return partner_search(c, ht);
  }

  public QueryResponse stk_search_partneremployeeagent(Connection c, Hashtable ht) {
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID_P=1 OR SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))", ht));
    return partner_search(c, ht);
  }

  public QueryResponse stk_partner_inofi_search(Connection c, Hashtable ht) {
    ht.put("storegroupid", "2");
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT P_SID FROM {session_schema}.OFI_C WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL AND M_SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={storegroupid}))", ht));
    return partner_search(c, ht);
  }

  public QueryResponse stk_partner_outofi_search_prodret(Connection c, Hashtable ht) {
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT P_SID FROM {session_schema}.OFI_OC WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL AND TY LIKE '___1%' AND TY_I=2)", ht));
    return partner_search(c, ht);
  }

  public QueryResponse stk_partner_outofi_search_packret(Connection c, Hashtable ht) {
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT P_SID FROM {session_schema}.OFI_OC WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL AND TY LIKE '___1%' AND TY_I=3)", ht));
    return partner_search(c, ht);
  }
  
  public QueryResponse stk_partner_inbill_search(Connection c, Hashtable ht) {
   ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSBF)", ht));
    return partner_search(c, ht);
  }
    
    public QueryResponse stk_partner_outbill_search(Connection c,Hashtable ht){
        ht.put("search_condition",dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSKF)",ht));
        return this.partner_search(c, ht);
    }
    
    public QueryResponse stk_person_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        
         ht.put("search_condition"," AND SID <> 1 AND (PS = 1)");
        return this.partner_search(c, ht);
    }
    
    public QueryResponse stk_phone_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        return stk_entity_search(c,ht,
                (ht.get("phone")!=null)?(
        "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('phone16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_PHONEPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"):(
                "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('fax16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_FAXPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"
                        ),"stk_phone");
    }
    
    public QueryResponse stk_address_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        return stk_entity_search(c,ht,
        "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}"
        ,"stk_address");
    }
    
    public QueryResponse stk_address_sid_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        
        ht.put("search_list","'stkpartner_frm_addr1000','stkpartner_frm_addr0100',"
                                        +"'stkpartner_frm_addr0010','stkpartner_frm_addr0001'");         
         Hashtable langht= bl_law_mainservices.getlang_datalist(c,ht);
         if (langht != null && langht.get("langht")!= null)
             ht.putAll((Hashtable)langht.get("langht"));  
        
        return stk_entity_search(c,ht,
        "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.SID_AD AS VARCHAR) AS SID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,CASE WHEN TY LIKE '1___' THEN '{stkpartner_frm_addr1000}, ' ELSE '' END||CASE WHEN TY LIKE '_1__' THEN '{stkpartner_frm_addr0100}, ' ELSE '' END||CASE WHEN TY LIKE '__1_' THEN '{stkpartner_frm_addr0010}, ' ELSE '' END||CASE WHEN TY LIKE '___1' THEN '{stkpartner_frm_addr0001}, ' ELSE '' END  AS stkadress_frm_type_hdr,CAST(A.SID_AD AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}"
        ,"stk_address");
    }
    
    public QueryResponse stk_email_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        return stk_entity_search(c,ht,
                (ht.get("otherid")==null)?(
        "SELECT A.VAL AS ID, A.VAL AS TITLE,CAST('email' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT *   FROM {session_schema}.STK_PGR_AV A WHERE IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"
                        ):(
        "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('email' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_PGR_AV A WHERE A.IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND A.SID_E={otherid} AND A.ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"
                        ),"stk_email");
    }    
    
    public QueryResponse stk_matter_list(Connection c,Hashtable ht){
        QueryResponse qr=null;
        try
        {
            ht.put("nameonly","%");
            ht.put("name", "%");
            ht.put("name2", "%");           
            ht.put("search_name","%");                         
            ht.put("search_condition","");          
            ht.put("search_condition_new","");
            
            String in_pars=(String)ht.get("pars");            
            String[] sa=null;
            try
            {    
                sa=in_pars.split(";");                
            }
            catch(Exception ex)
            {                
                sa=new String[]{"0001.01.01", "0001.01.01"};
            }
               
            String level=(String)ht.get("level");
            if(level==null)
                level="1";            
            
            
           Hashtable tvpht =new Hashtable();
           storeSessionParam(ht,tvpht); 
           bl_law_mainservices lawsrv=new bl_law_mainservices();
           Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matterlist;"+level);
                        
           if(level.compareTo("1")==0)
           {
                Hashtable paramht=null;
                
                try
                {
                    if(sa==null)
                        throw new Exception("empty_parameter");
                    if(sa.length<2)
                        throw new Exception("empty_parameter");
                    String bd=sa[0];
                    String ed=sa[1];
                    if(bd==null || ed==null)
                        throw new Exception("empty_parameter");
                    
                    ht.put("bd", bd.replace("'", "''"));
                    ht.put("ed", ed.replace("'", "''"));                    
                }
                catch(Exception ex)
                {
                    qr=new QueryResponse();
                    qr.setJavaMsg(ex.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                paramht=new Hashtable();
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTERPROP_COSTGROUP");
                String costgroup_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(costgroup_attrid==null)
                    costgroup_attrid="23";
                ht.put("costgroup_attrid", costgroup_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTERPROP_COSTTYPE");
                String costtype_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(costtype_attrid==null)
                    costtype_attrid="88";
                ht.put("costtype_attrid", costtype_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTER_DANGERUNPROP");
                String un_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(un_attrid==null)
                    un_attrid="101";
                ht.put("un_attrid", un_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_STK_MATTERPROP_MUSZAKIMEGNEV");
                String unname_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(unname_attrid==null)
                    unname_attrid="90";
                ht.put("unname_attrid", unname_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
                String ungroup_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(ungroup_attrid==null)
                    ungroup_attrid="91";
                ht.put("ungroup_attrid", ungroup_attrid);
               
               qr=get_table(c,ht,                                
                 "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE,"
                        + " ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
                        + " CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
                        + " CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
                        + " CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
                        + " CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
                        + " CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup, "
            		+ " A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid, CAST(A.N AS VARCHAR) AS TAG0 "
                        + " FROM (SELECT * FROM {session_schema}.STK_M "
                        + "        WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))      {search_condition_new})) A "
                        + " LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID "
                        + " LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID "
                        + " LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID   "                         
                        + " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID   "
                        + " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID "
                        + " LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                        + "             FROM {session_schema}.STK_MGR_A_IDV AV" 
                        + "             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" 
                        + "             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID  "
                        + " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID  "
                        + " LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                        + "             FROM {session_schema}.STK_MGR_A_IDV AV" 
                        + "             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" 
                        + "             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
                        ,"stkmatter_frm_name",null,true);
            }            
            
            if(level.compareTo("132")==0)
            {
                ht.put("curid","32");                
                ht.put("bd", "");
                ht.put("ed", "");                
                
                Hashtable parht= new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");       
                
                ht.put("stkmatter_mfrm_name", "Matter Name");                
                ht.put("stkmatter_mfrm_me", "Unit");                                                
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code","Article number");                  
            
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));                
              
                
                String title="msg_name_hdr";                
                String sqltxt=            
                  "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " 
                + " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " 
                + "UNION "
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "            
                + "FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
                
                + "UNION "    
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "                            
                + "FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                
                + "UNION "    
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " 
                + " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                
                + "UNION "    
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "                                
                + " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "

                + "UNION "
                + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"
                   + "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "
                + " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"
                      + "       FROM {session_schema}.STK_MGR_A AA" 
                      + "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1" 
                      + " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"
               
                 + " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"
                           + "            FROM {session_schema}.STK_MGR_AV" 
                           + "            WHERE IV=1 AND SID_E={mattersid}" 
                          + "           UNION"
                           + "            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"
                           + "            FROM {session_schema}.STK_MGR_A_IDV AV" 
                          + "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" 
                          + "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "
                 + ") ORDER BY 4,2"; 
                                 
                if(sqltxt!=null)
                    qr=get_table(c,ht,sqltxt,title,null,true);                    
            }  
             
            if(qr!=null && v_tvp!=null)
                qr.addElement("v_tvp",v_tvp);
        }
        catch (Exception ex)
        {
           prov_Logger sc = bl_stk_services.sc;
           prov_Logger.log("partnerlist error",ex);
            qr=new QueryResponse();
            qr.setMsg((ex.getMessage()==null)?ex.toString():ex.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
	
    //---------------------------------------------------------------------------------------------------------------------
    public QueryResponse stk_matterpartnermatter_list(java.sql.Connection ah_Conn, Hashtable hi_Parameters)
    //---------------------------------------------------------------------------------------------------------------------
	{  
        QueryResponse lo_queryresponse         = null;
        
    try
      {
        hi_Parameters.put("nameonly",        "%");
        hi_Parameters.put("name",            "%");
        hi_Parameters.put("name2",           "%");
        hi_Parameters.put("search_name",     "%");
      hi_Parameters.put("search_condition",      "");
      hi_Parameters.put("search_condition_new",  "");
                                       
     // dates
        String[] lr_or_Dates=null;
        String pars = (String)hi_Parameters.get("pars");
        try
          {
            lr_or_Dates = pars.split(";");
          }
        catch (Exception e)
          {
        lr_or_Dates = new String[]{"0001.01.01","0001.01.01"}; 
          }

      // Level            
        String lv_s_Level = (String)hi_Parameters.get("level");
        if (lv_s_Level==null) lv_s_Level = "1";
        
      // table variable parameters
        Hashtable tvpht = new Hashtable();
        bl_stk_services.storeSessionParam(hi_Parameters, tvpht);

        bl_law_mainservices ls = new bl_law_mainservices();
        Vector v_tvp = ls.getdata_tv_props(ah_Conn, tvpht, "menu_matterpmatterlist;"+lv_s_Level);

        if (lv_s_Level.compareTo("1")==0)
        {  
          try
            {
              if (lr_or_Dates==null) throw new Exception("empty_parameter");
              if (lr_or_Dates.length<2) throw new Exception("empty_parameter");
              String bd = lr_or_Dates[0];
              String ed = lr_or_Dates[1];

              if ((bd==null) || (ed==null)) throw new Exception("empty_parameter");
              else
                {
                  hi_Parameters.put("bd", bd.replace("'", "''"));
                    hi_Parameters.put("ed", ed.replace("'", "''"));
                }
            }
          catch (Exception e)
            {          
              lo_queryresponse = new QueryResponse();
              lo_queryresponse.setJavaMsg(e.getMessage());
                lo_queryresponse.setSuccess(false);
                lo_queryresponse.setStatus("4");

              return lo_queryresponse;
            }
         
            Hashtable paramht = new Hashtable();
            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTERPROP_COSTGROUP");

            String costgroup_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (costgroup_attrid==null) costgroup_attrid = "23";

          hi_Parameters.put("costgroup_attrid", costgroup_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTERPROP_COSTTYPE");

            String costtype_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (costtype_attrid==null) costtype_attrid = "88";

          hi_Parameters.put("costtype_attrid", costtype_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTER_DANGERUNPROP");

            String un_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (un_attrid==null) un_attrid = "101";

          hi_Parameters.put("un_attrid", un_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_STK_MATTERPROP_MUSZAKIMEGNEV");

            String unname_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (unname_attrid==null) unname_attrid = "90";

          hi_Parameters.put("unname_attrid", unname_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTER_DANGERPACKPROP");

            String ungroup_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (ungroup_attrid==null) ungroup_attrid = "91";

          hi_Parameters.put("ungroup_attrid", ungroup_attrid);
            String        title = "stkmatter_frm_name";
          String        sqltxt      =   "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE"
                        
                        +",CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE"
                        +", ME.{lang} AS stkmatter_mfrm_me"
                        +",TAX.{lang} AS stkmatter_mfrm_tax"
                        +",VTSZ.{lang} AS stkmatter_mfrm_vtsz"
                        +",A.IC AS ICONNAME"
                          
                        +", CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup" 
                      +", CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype"
                    +", CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un"
                  +", CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname"
                +", CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup"
                                                            
                        +",  A.CMT AS STKPARTNER_FRM_NOTE_HDR"

                        +",CAST(A.SID AS VARCHAR) AS stkmatter_sid"
                        +", CAST(A.N AS VARCHAR) AS TAG0 "
                        

                
                +", PMTR.NM AS orderitem_id_pmatter, PMTR.PCSZ AS orderitem_pmatter_code"
                        +", P.N AS stk_suppliername "
                        +"FROM "
                         +"(SELECT * FROM {session_schema}.STK_M "
                      
                      // name     
                      
                                +"        WHERE STK_M.IV = 1 AND ("
                                
                      +"(("
                      
                         +"(UPPER(STK_M.N) LIKE UPPER('{name}')"
                    +" OR SN LIKE '{search_name}')"
                
                +" AND ('{name2}'='%'"
                    +"  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))"

                    +"      {search_condition_new}"
                          +"))"
                +") A"

                  +"  LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"

                  +"  LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
                  
                  +"  LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
                  
                  
                  +"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
                  
                  +"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
                  
                  +"  LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                            +"             FROM {session_schema}.STK_MGR_A_IDV AV"
                            +"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
                            +"             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
                  
                  +"   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
                  
                  +"   LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                            +"             FROM {session_schema}.STK_MGR_A_IDV AV"
                            +"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
                            +"             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
                  
                +" LEFT JOIN {session_schema}.UMA_PMTR PMTR ON A.SID=PMTR.M_SID"
                  
                +"  LEFT JOIN {session_schema}.v_stk_partner_lst P ON P.SID=PMTR.P_SID ";

		  // generate query
        lo_queryresponse = this.get_table(ah_Conn, hi_Parameters, sqltxt, title, null, true);
          }
    
      if (lv_s_Level.compareTo("132")==0)
          {
          // Folder values

        hi_Parameters.put("curid",            "32");
        hi_Parameters.put("bd",            "");
        hi_Parameters.put("ed",            "");
        
        Hashtable parht = new Hashtable();

          parht.put("lang", hi_Parameters.get("lang"));
          parht.put("search_name", "stkmatter_mfrm");
          
            hi_Parameters.put("stkmatter_mfrm_name", "Matter Name");
            hi_Parameters.put("stkmatter_mfrm_me", "Unit");
            hi_Parameters.put("stkmatter_mfrm_tax", "Tax Rate");
            hi_Parameters.put("stkmatter_mfrm_vtsz", "Trade Id");
            hi_Parameters.put("stkmatter_mfrm_code", "Article number");
            
        Hashtable par_langht = bl_law_mainservices.getlang_data(ah_Conn, parht);
          
      hi_Parameters.putAll((Hashtable)par_langht.get("langht"));

          String mattersid     = lr_or_Dates[2];
          Long.parseLong(mattersid);
          
          hi_Parameters.put("mattersid",              mattersid);
        
        String title   = "msg_name_hdr";
           
        String sqltxt  = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid})"
                         +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
               +" WHERE A.SID={mattersid})"
             +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
               +" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"
             +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "
            +" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"
            +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "
                     +" FROM {session_schema}.v_stk_matter_lst A "
               +" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"
                     +" UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE "
                +",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr"
                +",'9' AS TAG0"
                +",B.ICON AS ICONNAME " 
                       +" FROM "
                       +"(SELECT AA.ICON"
                             +",AA.ID AS ATTR_ID"
                             +",BB.{lang} AS ATTRNAME "
                             +"      FROM {session_schema}.STK_MGR_A AA "
                             +"      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B LEFT JOIN "
                +"(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "
                +"           FROM {session_schema}.STK_MGR_AV "
                +"           WHERE IV=1 AND SID_E={mattersid}"
                +"           UNION "
                       +"           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "
                       +"           FROM {session_schema}.STK_MGR_A_IDV AV "
                       +"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "
                       +"          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "
                +") ORDER BY 4,2";
                   
    // generate query
        if (sqltxt!=null) lo_queryresponse = this.get_table(ah_Conn, hi_Parameters, sqltxt, title, null, true);
          }
      
      
        if ((lo_queryresponse!=null)&&(v_tvp!=null)) lo_queryresponse.addElement("v_tvp", v_tvp);
    }
    
    catch (Exception e)
      {         
        prov_Logger.log("partnerlist error", e);
        
        lo_queryresponse = new QueryResponse();
        lo_queryresponse.setMsg(e.getMessage()==null?e.toString():e.getMessage());
          lo_queryresponse.setSuccess(false);
          lo_queryresponse.setStatus("4");
    
      }             

        return lo_queryresponse;

  }
    
    public QueryResponse stk_matter_list_live(Connection c, Hashtable ht) {
	QueryResponse qr = null;
        
	try {            
	String      sqltxt=null;            
            ht.put("nameonly","%");
            ht.put("name","%");
            ht.put("name2","%");
            ht.put("search_name","%");
            ht.put("search_condition","");
            ht.put("search_condition_new","");        
            String in_pars = (String)ht.get("pars");
            String[] sa;
            try{ sa = in_pars.split(";");
            }catch(Exception e){ sa = new String[]{"0001.01.01","0001.01.01"}; }                          
            
            String level = (String) ht.get("level");
            if(level==null) level = "1";
            //TVP
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht); 
           bl_law_mainservices lawsrv=new bl_law_mainservices();
           Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht,"menu_matterlist;"+level);
	if(level.compareTo("1")==0){      
            try{            
                if(sa==null) throw new Exception("empty_parameter");
                if(sa.length<2) throw new Exception("empty_parameter");
                String bd = sa[0];
                String ed = sa[1];
                if(bd==null||ed==null) throw new Exception("empty_parameter");
                ht.put("bd",bd);
                ht.put("ed",ed);
            }catch(Exception e){
	        qr = new QueryResponse();
                qr.setJavaMsg(e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
                return qr;
            } 
                //attribútumkódok
                Hashtable paramht=new Hashtable();
                paramht.put ("lang",ht.get("lang"));
                paramht.put("idc","PAR_MATTERPROP_COSTGROUP");
                String costgroup_attrid =(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if(costgroup_attrid==null) costgroup_attrid = "23"; //ELMÉLETI KÖLTSÉGHELY
                ht.put("costgroup_attrid",costgroup_attrid);

                paramht.put ("lang",ht.get("lang"));
                paramht.put("idc","PAR_MATTERPROP_COSTTYPE");
                String costtype_attrid =(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if(costtype_attrid==null) costtype_attrid = "88";//KÖLTSÉGNEM
                ht.put("costtype_attrid",costtype_attrid);
                            
                paramht.put ("lang",ht.get("lang"));
                paramht.put("idc","PAR_MATTER_DANGERUNPROP");
                String un_attrid =(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if(un_attrid==null) un_attrid = "101";//VESZÉLYA ANYAG azonosító (ENSZ#)
                ht.put("un_attrid",un_attrid);

                paramht.put ("lang",ht.get("lang"));
                paramht.put("idc","PAR_MATTER_DANGERUNPROP");
                String unname_attrid =(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if(unname_attrid==null) unname_attrid = "90";//VESZÉLYA ANYAG neve
                ht.put("unname_attrid",unname_attrid);                

                paramht.put ("lang",ht.get("lang"));
                paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
                String ungroup_attrid =(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if(ungroup_attrid==null) ungroup_attrid = "91";//VESZÉLYA ANYAG CSOMAGOLÁSI CSOPORT (ENSZ I-II-III))
                ht.put("ungroup_attrid",ungroup_attrid);
                qr = get_table(c,ht,
       "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE"+                         ", ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup"+
","+"CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype"+","+"CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un"+","+"CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname"+","+"CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup"+                  
        ", A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid,CAST(A.N AS VARCHAR) AS TAG0 FROM (SELECT * FROM {session_schema}.STK_M "+
        " WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new})) A"+
        " LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID "+
        "  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID "+
        "  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID "+
        " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID "+
        "  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID "+
        "  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID ORDER BY A.N"
                        , "stkmatter_frm_name",null,true);            
            }
            if(level.compareTo("132")==0){                
                ht.put("curid","32");
                ht.put("bd","");
                ht.put("ed","");
                Hashtable parht=new Hashtable();
                parht.put("lang",ht.get("lang"));           
                parht.put("search_name","stkmatter_mfrm");
                ht.put("stkmatter_mfrm_name","Matter Name");
                ht.put("stkmatter_mfrm_me","Unit");
                ht.put("stkmatter_mfrm_tax","Tax Rate");
                ht.put("stkmatter_mfrm_vtsz","Trade Id");
                ht.put("stkmatter_mfrm_code","Article number");
                Hashtable par_langht = bl_law_mainservices.getlang_data(c,parht);               
                ht.putAll((Hashtable)par_langht.get("langht")); 
                // the matter id is placed unquoted into the SQL text, so only a plain number is accepted
                if(sa[2]==null||!sa[2].matches("-?\\d+")) throw new Exception("empty_parameter");
                ht.put("mattersid",sa[2]);
                String title="msg_name_hdr";
                 sqltxt=
            "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr"+
           ",'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid})"+
            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr"+
           ",'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+ 
                 " WHERE A.SID={mattersid})"+
            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr"+
           ",'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+ 
           " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"+
            " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr"+
           ",'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "+
           "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr"+
           ",'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"+
             " UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE"+
             " ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr"+              
            ",'9' AS TAG0,B.ICON AS ICONNAME "+
             " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
             "      FROM {session_schema}.STK_MGR_A AA "+
             "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
             "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
             "           FROM {session_schema}.STK_MGR_AV "+
             "           WHERE IV=1 AND SID_E={mattersid} "+
             "          UNION "+
             "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
             "           FROM {session_schema}.STK_MGR_A_IDV AV "+
             "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
             "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2" ;                
           if(sqltxt!=null) qr = get_table(c,ht,sqltxt,title,null,true);
            }
            
            if(qr!=null&&v_tvp!=null) qr.addElement("v_tvp",v_tvp);
        }catch(Exception e) { 
	    sc.log("partnerlist error",e);
	    qr = new QueryResponse();
   	    qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
   	    qr.setSuccess(false);
	    qr.setStatus("4");
   	}
	return qr;
       }
  
  
  public QueryResponse stk_matter_list_archive (Connection c,Hashtable ht)
  {
    QueryResponse qr=null;
    try 
    {
      ht.put("nameonly","%");
      ht.put("name", "%");
      ht.put("name2", "%");
      ht.put("search_name", "%");
      ht.put("search_condition","");
      ht.put("search_condition_new","");

      String[] sa;
      String in_pars=(String)ht.get("pars");
      try{sa=in_pars.split(";");}catch(Exception e){sa=new String[]{"0001.01.01","0001.01.01"};}
      String level= (String)ht.get("level");
      if (level==null) level="1";
      String sqltxt=null;
      String title="";
      
      Hashtable tvpht=new  Hashtable();
      storeSessionParam(ht, tvpht);
      bl_law_mainservices lawsrv=new bl_law_mainservices();
      java.util.Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matterlist;"+level);
      if (level.compareTo("1")==0)
       {  
        try {
          if (sa==null) throw new Exception("empty_parameter");
          if (sa.length<2) throw new Exception("empty_parameter");
          String bd=sa[0];
          String ed=sa[1];

          if (bd==null||ed==null) throw new Exception("empty_parameter");
          ht.put("bd",bd);
          ht.put("ed",ed);
        }catch (Exception e)
          {
              qr=new QueryResponse();
              qr.setJavaMsg(e.getMessage());
              qr.setSuccess(false);
              qr.setStatus("4");
              return qr;
          }
          
          Hashtable paramht=new Hashtable();
          paramht.put("lang",ht.get("lang"));
          
          paramht.put("idc","PAR_MATTERPROP_COSTGROUP");       
          String costgroup_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (costgroup_attrid==null) costgroup_attrid="23";
          ht.put("costgroup_attrid",costgroup_attrid);
         
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTERPROP_COSTTYPE");       
          String costtype_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (costtype_attrid==null) costtype_attrid="88";
          ht.put("costtype_attrid",costtype_attrid);
          
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTER_DANGERUNPROP");       
          String un_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (un_attrid==null) un_attrid="101";
          ht.put("un_attrid",un_attrid);
          
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTER_DANGERUNPROP");            
          String unname_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (unname_attrid==null) unname_attrid="90";
          ht.put("unname_attrid",unname_attrid);
          
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTER_DANGERPACKPROP");  
          String ungroup_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (ungroup_attrid==null) ungroup_attrid="91";
          ht.put("ungroup_attrid",ungroup_attrid);       
          
          qr=this.get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,"
             +"CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE,"
             + " ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,"
             +"A.IC AS ICONNAME,CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
             +"CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
             +"CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
             +"CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
             +"CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
             +" A.CMT AS STKPARTNER_FRM_NOTE_HDR,"          
             +"CAST(A.SID AS VARCHAR) AS stkmatter_sid,"
             +"CAST(A.N AS VARCHAR) AS TAG0 FROM (SELECT * FROM {session_schema}.v_stk_matter_lst STK_M " 
             + " WHERE STK_M.IV = 0"
             +" AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}')"
             +" AND ('{name2}'='%' "     
             + " OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))"            
             + " {search_condition_new})) A"         
             +" LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
             +" LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
             +" LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID  "  
             
             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID  "  
             
             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID " 

             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID  "  

             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID  " 

             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
             +" ORDER BY A.N",
             "stkmatter_frm_name",null,true);        
                                  
        }
          
      
        if (level.compareTo("132")==0)// Termek adatai
        {
          ht.put("curid","32");
          ht.put("bd","");
          ht.put("ed","");
          Hashtable parht=new Hashtable ();
          parht.put("lang",ht.get("lang"));
          parht.put("search_name","stkmatter_mfrm");
          ht.put("stkmatter_mfrm_name","Matter Name");
          ht.put("stkmatter_mfrm_me","Unit");
          ht.put("stkmatter_mfrm_tax","Tax Rate");
          ht.put("stkmatter_mfrm_vtsz","Trade Id");
          ht.put("stkmatter_mfrm_code","Article number");
          Hashtable par_langht=(Hashtable)bl_law_mainservices.getlang_data(c,parht);
          ht.putAll((Hashtable)par_langht.get("langht"));
          ht.put("mattersid",numericId(sa[2]));
          
        
          
          title="msg_name_hdr";
          sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "
                 + " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "   
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"
                 +"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"
                 +"'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" WHERE A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'3' AS TAG0,'param' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'4' AS TAG0,'prop' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A " 
                 +" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                 
                 + "UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE "
                 + ",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr," 
                 + "'9' AS TAG0,B.ICON AS ICONNAME " 
                 + " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " 
                 + "      FROM {session_schema}.STK_MGR_A AA " 
                 + "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B " 
                 + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_AV " 
                 + "           WHERE IV=1 AND SID_E={mattersid} " 
                 + "          UNION " 
                 + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_A_IDV AV " 
                 + "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL " 
                 + "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )"
                  
          
                 +" ORDER BY 4,2";
        }
        
        
        
        
        
        
        if (sqltxt!=null) 
         qr=get_table(c,ht,sqltxt,title,null,true);
        
      
         if (qr!=null&&v_tvp!=null)
           qr.addElement("v_tvp",v_tvp);         
          
    }
    catch (Exception e)
      {sc.log("partnerlist error",e);
      qr=new  QueryResponse();
      qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      return qr;
      }
    return qr;
  }
  
  
  
  
   public QueryResponse stk_matterlist_fromattr (Connection c,Hashtable ht)
  {
    QueryResponse qr=null;
    String sqltxt=null;
    String title="";
    try 
    {
      
      
      String in_pars=(String)ht.get("pars");
      String[] sa=in_pars.split(";");
      String levelcolname= (String)ht.get("level");
      if (levelcolname==null) {String level="1";levelcolname="1;"+ht.get("colname");}
      String level, groupid;
      try{level=levelcolname.split(";")[0];}catch(Exception e){level="1";levelcolname="1;"+ht.get("colname");}
      try{groupid=levelcolname.split(";")[1];}catch(Exception e){groupid="1";}
    
      Hashtable tvpht=new  Hashtable();
      storeSessionParam(ht, tvpht);
          
      bl_law_mainservices lawsrv=new bl_law_mainservices();
      java.util.Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matterlist;"+level);
      if (level.compareTo("1")==0)
       {  
         if (sa==null) throw new Exception("empty_parameter");
         if (sa.length<2) throw new Exception("empty_parameter");
         String bd=sa[0];
         String ed=sa[1];
         String attrcond="";
         Hashtable search_ht=(Hashtable)ht.get("searchht");
         Enumeration keys=search_ht.keys();
         String key,val;
         int count=0;
         while (keys.hasMoreElements())          
          {  key=(String)keys.nextElement();
             val=(String)search_ht.get(key);
             // quotes doubled so the value stays inside its SQL literal
             attrcond+=(count==0?" AND (":" OR ")+"(A.ID="+numericId(key)+" AND UPPER(AV.VAL) LIKE UPPER('"+val.replace("'","''")+"'))" ;
             count++;
          }          
         if (attrcond.trim().length()!=0) attrcond+=")";
         
         ht.put("groupid",numericId(groupid));
         ht.put("bd",bd.replace("'","''"));
         ht.put("ed",ed.replace("'","''"));
         ht.put("attr_cond",attrcond);
         title="stkmatter_frm_name";
         
         sqltxt="SELECT '11;{groupid}#{bd};{ed};' ||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,M.IC AS ICONNAME,"        
           +"A_R.{lang} AS stkpartnertable_frm_attrname,AV.VAL AS msg_value_hdr, "
           +"G_R.{lang} AS TAG0,"
           +"M.N AS TAG1, '' AS TAG2, '' AS TAG3, '' AS TAG4 "         
           +"FROM (SELECT * FROM  {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={groupid} AND IV=1)) M "
           +"JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "
                   +"UNION "
                   +"(SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV "
                   +"ON  AV.SID_E=M.SID AND AV.IV=1 "
           +"JOIN {session_schema}.STK_MGR_A A ON  A.ID=AV.ID_A AND A.IV=1 "
           +"JOIN  {session_schema}.STK_MGR G ON A.ID_G=G.ID AND G.IV=1 "
           +"JOIN       {session_schema}.ALL_REG  A_R ON A_R.ID=A.ID_REG "
           +"JOIN {session_schema}.ALL_REG  G_R ON G_R.ID=G.ID_REG "          
           +"WHERE ID_G={groupid} {attr_cond} "
           +"ORDER BY TITLE,stkpartnertable_frm_attrname,msg_value_hdr";
          
      }
      
      
      if (level.compareTo("132")==0)// Termek adatai
        {
          ht.put("curid","32");
          ht.put("bd","");
          ht.put("ed","");
          Hashtable parht=new Hashtable ();
          parht.put("lang",ht.get("lang"));
          parht.put("search_name","stkmatter_mfrm");
          ht.put("stkmatter_mfrm_name","Matter Name");
          ht.put("stkmatter_mfrm_me","Unit");
          ht.put("stkmatter_mfrm_tax","Tax Rate");
          ht.put("stkmatter_mfrm_vtsz","Trade Id");
          ht.put("stkmatter_mfrm_code","Article number");
          Hashtable par_langht=(Hashtable)bl_law_mainservices.getlang_data(c,parht);
          ht.putAll((Hashtable)par_langht.get("langht"));
          ht.put("mattersid",numericId(sa[2]));
          
          title="msg_name_hdr";
          sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "
                 + " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "   
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"
                 +"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"
                 +"'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" WHERE A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'3' AS TAG0,'param' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'4' AS TAG0,'prop' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A " 
                 +" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                 
                 + "UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE "
                 + ",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr," 
                 + "'9' AS TAG0,B.ICON AS ICONNAME " 
                 + " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " 
                 + "      FROM {session_schema}.STK_MGR_A AA " 
                 + "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B " 
                 + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_AV " 
                 + "           WHERE IV=1 AND SID_E={mattersid} " 
                 + "          UNION " 
                 + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_A_IDV AV " 
                 + "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL " 
                 + "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )"
                  
          
                 +" ORDER BY 4,2";
        }
        
      if (sqltxt!=null) 
         qr=get_table(c,ht,sqltxt,title,null,false);
         
         if (qr!=null&&v_tvp!=null)
           qr.addElement("v_tvp",v_tvp);           
        
    }
    catch (Exception e)
      {sc.log("stk_matterlist_fromattr error",e);
      qr=new  QueryResponse();
      qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      return qr;
      }
    return qr;
  }
  
  
   public Hashtable getmultiname(Hashtable ht)
   {
     String search_condition_new="";
     String name=(String)ht.get("name");
     name=name.replace("_","%");
     name=name.replace("%%%","%");
     name=name.replace("%%","%");
     ht.put("name",name);
     String[] name_a=name.split("%");
     for(int i=0;i<name_a.length;i++)
     {
       String elem=name_a[i];
       // quotes doubled so the word stays inside its SQL literal
       elem=elem.trim().replace("'","''");
       
       if (i==0&&search_condition_new.length()==0) search_condition_new+=" STK_M.N LIKE '"+elem+"%'";
       else 
         if (elem.compareTo("")!=0) 
         {   
           if (search_condition_new.length()==0) search_condition_new+=" STK_M.N LIKE '%"+elem+"%'";   
           else  search_condition_new+=" AND STK_M.N LIKE '%"+elem+"%'";               
         }
       
     } 
     if (search_condition_new.trim().length()>0)
     {  
       ht.put("search_condition_new"," OR ("+search_condition_new+")");  
     }  
     return ht;
   }

   private static String numericId(String s)
   {
     return String.valueOf(Long.parseLong(s.trim()));
   }
public QueryResponse stk_matter_search(Connection c, Hashtable ht) {
    String sqltxt = "";
    ht = getmultiname(ht);
      if(ht.get("name2") == null)
        {
          ht.put("name2",  "%");
          ht.put("search_name2",  "%");
        }
      if (((String)ht.get("search_name")).compareTo("%%") == 0) ht.put("search_name", "%");
      if (((String)ht.get("name")).compareTo("%%") == 0) ht.put("name", "%");
      if (((String)ht.get("name2")).compareTo("%%") == 0)  ht.put("name2",  "%");
      
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  "");
      }
      sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," +
                           
          "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
          "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +
                           
          "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
          "WHERE STK_M.IV = 1 AND ((" + 
          "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
          "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
          " {search_condition_new}" +
          ")";


      if(ht.get("isnew") != null && ht.get("newname") != null) {
          
          // every ';'-separated part of the new name longer than one character widens the search by an OR on SN
          String newname = (String)ht.get("newname");
          String[] newnamea = newname.split(";");
          if (newnamea == null || newnamea.length <= 0 && ht.get("search_condition_new")==null) {
              ht.put("search_condition_new", "");
          } else {
              if(newnamea != null && newnamea.length > 0) {
                  String searchcond_new = (String)ht.get("search_condition_new");
                  searchcond_new=(searchcond_new==null) ? "" : searchcond_new;
                  searchcond_new = searchcond_new + " OR (";

                  boolean first = true;
                  for (int i = 0; i < newnamea.length; i++){
                      if (newnamea[i].trim().length() > 1) {
                          searchcond_new = searchcond_new.concat((first) ? " " : " OR ");
                          searchcond_new = searchcond_new.concat(" SN LIKE '%" + newnamea[i].replace("'", "''") + "%' " );
                          first = false;
                      }
                  }
                  searchcond_new = searchcond_new.concat(")");
                  if (searchcond_new.compareTo(" OR ()")==0) searchcond_new="";
                  ht.put("search_condition_new", searchcond_new);
              }
          }
          
      } else {
          if (ht.get("search_condition_new")==null) ht.put("search_condition_new", "");
      }
      
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if (ht.get("search_condition_new")==null) ht.put("search_condition_new","") ;

      return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}

public QueryResponse stk_matterorder_search(Connection c, Hashtable ht) {
    String sqltxt = "";
    ht = getmultiname(ht);
    if (ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
    if (ht.get("nameonly") == null)
    {
        ht.put("nameonly",  ht.get("name"));
    }
    if (ht.get("search_condition_new")==null) ht.put("search_condition_new","") ;
    Hashtable paramht = new Hashtable();
    storeSessionParam(ht,  paramht);
    paramht.put("idc",  "PAR_ORD_ORDERNETTO_MONTH");
    String ordermonth = (String)bl_law_mainservices.getparam_data(c,  paramht).getHt().get("par");
    int iMonth = Integer.valueOf(ordermonth).intValue();
    iMonth *= -1;
    String lang = (String)ht.get("lang");
    String begindate = DateTimeUtility.getCurrDateShift(iMonth, 'M',lang);
    ht.put("begindate", begindate);
    numericParam(ht.get("otherid"));
    Hashtable parht = new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes_title','msg_no_title'");
    Hashtable langht = (Hashtable)(bl_law_mainservices.getlang_datalist(c,parht)).get("langht");
    ht.putAll(langht);
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE," +
    "COALESCE(OI.NETO,0) AS orderitem_netto_order, " + 
    "ALL_REG.{lang} AS stkmatter_mfrm_me," +
    "CASE WHEN RL.ID IS NOT NULL THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS prcprl_frm_name," +
    "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,CASE WHEN OI.NETO IS NOT NULL OR OI.NETO<>0 THEN 'phonered' WHEN RL.ID IS NOT NULL THEN 'pricerule20' ELSE STK_M.IC END AS ICONNAME,STK_M.SID AS stkmatter_sid," +
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID LEFT JOIN " + 
    "(SELECT COALESCE(SUM(NETO),0) AS NETO,SID_M FROM {session_schema}.v_orderitem " + 
    "WHERE oh_sid_p={otherid} AND oh_orderdate>=to_timestamp('{begindate}','{dateformat}') " + 
    "GROUP BY SID_M) OI ON OI.SID_M=STK_M.SID " + 
    "LEFT JOIN (SELECT MAX(ID) AS ID, SID_M,SID_P FROM {session_schema}.PRC_RL WHERE SID_P={otherid} AND NOW()>ED AND (XD IS NULL OR NOW()<XD) GROUP BY SID_M,SID_P) RL ON RL.SID_M=STK_M.SID " + 
    "WHERE STK_M.IV = 1 AND ((" +
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") ORDER BY orderitem_netto_order desc,prcprl_frm_name,TITLE";

        QueryResponse qr = stk_entity_search(c, ht, sqltxt,"stkmatter_frm_name");
        if(!qr.isSuccess() )  return qr;
        try {
            qr.addElement("isneedsort",  Boolean.FALSE);
        }
        catch(Exception e)
        {
            prov_Logger.log("error", e);
        }
        return qr;
}

public QueryResponse stk_matter_search_partnermatternotconnected(Connection c, Hashtable ht) {
        String sqltxt = "";
        ht = getmultiname(ht);
        if (ht.get("name2") == null)
        {
            ht.put("name2",  "%");
            ht.put("search_name2",  "%");
        }
        if (ht.get("nameonly") == null)
        {
            ht.put("nameonly",  ht.get("name"));
        }
        if (ht.get("search_condition_new")==null) 
            ht.put("search_condition_new"," AND STK_M.SID NOT IN (SELECT M_SID FROM UMA_PMTR WHERE P_SID="+numericParam(ht.get("otherid"))+")") ;
        sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," +
            "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
            "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
            "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " + 
            "ON STK_M.ME=ALL_REG.ID " + 
            "WHERE STK_M.IV = 1 AND ((" +
            "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
            "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
            " {search_condition_new}" +
            ")";
        return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}
public QueryResponse stk_mattergongy_search(Connection c, Hashtable ht)
    {
        String sqltxt = "";
        ht = getmultiname(ht);
        if(ht.get("name2") == null)
        {
            ht.put("name2",  "%");
            ht.put("search_name2",  "%");
        }
        if(ht.get("nameonly") == null)
        {
            ht.put("nameonly",  ht.get("name"));
        }
        if(ht.get("search_condition_new") == null) 
            ht.put("search_condition_new",  "");
        sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," +             
            "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
            "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +             
            "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " + 
            "ON STK_M.ME=ALL_REG.ID " + 
            "WHERE STK_M.IV = 1 AND ((" +
            "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
            "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
            " {search_condition_new}" +
            ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";
        return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
    }

public QueryResponse stk_matterkisz_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)";
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}

public QueryResponse stk_mattergongy_combo(Connection c, Hashtable ht)
    {
        String sqltxt = "";
        ht = getmultiname(ht);
        if(ht.get("name2") == null)
        {
            ht.put("name2",  "%");
            ht.put("search_name2",  "%");
        }
        if(ht.get("nameonly") == null)
        {
            ht.put("nameonly",  ht.get("name"));
        }
        if(ht.get("search_condition_new") == null) 
            ht.put("search_condition_new",  "");
        sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,"            
             + "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
             "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +                          
             "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " + 
             "ON STK_M.ME=ALL_REG.ID " + 
             "WHERE STK_M.IV = 1 AND ((" +
             "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
             "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
             " {search_condition_new}" +
             ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";
        return combo_list(c, ht, sqltxt,new String[]{"name", "search_name"} ,"tag0");
    }

public QueryResponse stk_matterrecipe_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPE)";
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}


public QueryResponse stk_matterhsz_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
      ht.put("formname", "menu_lab_standard_nosmatter_list");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_HSZ)"+
    " AND STK_M.SID NOT IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)";
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}



public QueryResponse stk_matterrecipecomp_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP)"+
    " AND STK_M.SID NOT IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={otherid})";
    numericParam(ht.get("otherid"));
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}

private static String numericParam(Object value) {
    if (value == null) return null;
    String s = value.toString().trim();
    Long.parseLong(s);
    return s;
}

  private static void require_numeric(java.util.Hashtable ht,String key)
  {
      Object value=ht.get(key);
      if (value!=null)
      {
          ht.put(key,String.valueOf(Long.parseLong(value.toString().trim())));
      }
  }

  public QueryResponse stk_matterkisz_combo (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      if (ht.get("nameonly")==null)
      {
          ht.put("nameonly",ht.get("name"));
      }
      if (ht.get("search_condition_new")==null)
      {
          ht.put("search_condition_new","");
      }

      return combo_list(c,ht,"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)",new String[]{"name","search_name"},"tag0");
  }
  public QueryResponse stk_matterkisz_comboc (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"partnersid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      if (ht.get("nameonly")==null)
      {
          ht.put("nameonly",ht.get("name"));
      }
      if (ht.get("search_condition_new")==null)
      {
          ht.put("search_condition_new","");
      }

      return comboconnect_list(c,ht,"SELECT A.ID,A.TITLE,CAST(A.TAG0 AS VARCHAR) AS TAG0,B.ID AS connectid FROM(SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,STK_M.SID AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new}) AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) A LEFT JOIN (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID<>0 AND P_SID={partnersid})B ON A.TAG0=B.M_SID ORDER BY 2",new String[]{"name","search_name"},"tag0","connectid");
  }

  public QueryResponse stk_matter_pricerulenotinfuture_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      if (ht.get("nameonly")==null)
      {
          ht.put("nameonly",ht.get("name"));
      }
      if (ht.get("search_condition_new")==null)
      {
          ht.put("search_condition_new","");
      }
      // otherid is "<partner sid>;<direction>", direction "0" selects the customer price rules
      String otherid=(String)ht.get("otherid");
      String[]otherids=otherid.split(";");
      String partner_sid=String.valueOf(Long.parseLong(otherids[0].trim()));
      String direction=otherids[1];
      if  (direction.compareTo("0")==0)
      {
          ht.put("table_name","PRC_RL");
          ht.put("view_name","v_specpricerule");
      }
      else
      {
          ht.put("table_name","PRC_RL_D");
          ht.put("view_name","v_specpricerule_supplier");
      }
      ht.put("partner_sid",partner_sid);


      return stk_entity_search(c,ht,"SELECT CAST(M.SID AS VARCHAR) AS ID,CAST(M.SID AS VARCHAR) AS TAG0,RL.CMT AS TAG1,'RULE' AS TAG2,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG3,COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'NULL') AS TAG4,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'NULL') AS TAG5, M.IC AS ICONNAME,M.N AS TITLE,M.CD AS orditem_frm_at_sid_csz_lkp,ROUND(RL.PR,2) AS multielem_frm_price,COALESCE(REG.{lang},'') AS mb_frm_quality,COALESCE(PCK.N,'') AS mb_frm_name_pack_m FROM {session_schema}.{table_name} RL JOIN {session_schema}.STK_M M ON M.SID=RL.SID_M AND M.IV=1 LEFT JOIN {session_schema}.ALL_REG REG ON Rl.ID_QL_REG=REG.ID LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1 WHERE M.IV=1 AND RL.SID_P={partner_sid} AND RL.ED<to_timestamp('{systemdate}','{timeformat}') AND  RL.XD IS NULL AND ((UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(M.CD) LIKE UPPER('{name2}'))) ORDER BY M.N","stkmatter_frm_name");


  }


  public QueryResponse stk_pmatter_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS stksearch_pmatter_catnumber,A.MEEGYS AS umapmtr_frm_pmtr_meegys_id_lkp,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2,CAST(B.ID AS VARCHAR) AS TAG3 FROM (SELECT C.*, D.{lang} AS MEEGYS FROM {session_schema}.UMA_PMTR C LEFT JOIN {session_schema}.ALL_REG D ON C.MEEGYS_ID=D.ID WHERE (UPPER(C.NM) LIKE UPPER('{name}') OR UPPER(C.SNM) LIKE UPPER('{search_name}') AND C.P_SID={otherid})) A LEFT JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1) B ON A.M_SID = B.SID WHERE A.P_SID={otherid}  ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatterbyp_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename, C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE P_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID={otherid}) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatterbym_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename, C.N AS stkpartner_frm_name,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatter_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatternotc_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID=0) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatternotvalid_list (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3  FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))) AND SID IN (SELECT M_SID FROM {session_schema}.UMA_PMTR WHERE ELL_ID IS NULL)","stkmatter_frm_name");
  }
  public QueryResponse stk_pmattergongy_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)) B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_pmatterkisz_search (Connection c,java.util.Hashtable ht)
  {
       ht=getmultiname(ht);
      require_numeric(ht,"otherid");
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ))  B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) ORDER BY 2","multielem_frm_pm");
  }
  public QueryResponse stk_user_search (Connection c,java.util.Hashtable ht)
  {
      ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS STKPARTNER_FRM_NOTE_HDR,'user' AS ICONNAME,B.N AS LAWUSER_FRM_PERSONNAME,CAST(B.SID AS VARCHAR) AS TAG0 ,to_char(A.MD,'{timeformat}') AS TAG1 FROM {session_schema}.LAW_U A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID WHERE A.IV = 1 AND A.IFORB = 0 AND B.IV = 1 AND UPPER(A.N) LIKE UPPER('{name}') ORDER BY 2","lawuser_frm_loginname");
  }
  public QueryResponse stk_offrproj_search (Connection c,java.util.Hashtable ht)
  {
      ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, CAST(B.SID AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1 FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A JOIN {session_schema}.STK_P B ON A.P_TID=B.ID WHERE name LIKE '{name}' ORDER BY 2","umaoffr_frm_offr_id_sz");
  }
  public QueryResponse stk_offrproj_searchelind (Connection c,java.util.Hashtable ht)
  {
      ht=getmultiname(ht);
      if (ht.get("name2")==null)
      {
          ht.put("name2","%");
          ht.put("search_name2","%");
      }
      return stk_entity_search(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, CAST(B.SID AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1 FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0 AND WD IS NOT NULL AND FD IS NULL) A JOIN {session_schema}.STK_P B ON A.P_TID=B.ID WHERE name LIKE '{name}' ORDER BY 2","umaoffr_frm_offr_id_sz");
  }

  //stk_offrjnd lookup offers service
  public QueryResponse stk_offrjn_search(Connection c,Hashtable ht)
  {
    ht = getmultiname(ht);
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    return stk_entity_search(c,ht,
   	  "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME||' ( '||B.N||' )' AS TITLE,B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, CAST(A.ID AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1 FROM (SELECT A.ID,A.P_TID,CAST(A.EV AS VARCHAR) || '/'|| B.SC || '/' || substr(CAST((COALESCE(A.ID_SZ, 0) + 1000000) AS VARCHAR), 2, 6)|| '/' || A.NMS AS NAME  FROM {session_schema}.UMA_OFFR a,{session_schema}.UMA_SZG B  WHERE A.CS_ID = B.ID) A JOIN {session_schema}.STK_P B ON A.P_TID=B.ID WHERE name LIKE '{name}' ORDER BY 2"
   	  ,"umaoffr_frm_offr_id_sz");
  }
  
  //stk_orderin lookup order service / 2.partner which order release    
  public QueryResponse stk_orderin_search(Connection c,Hashtable ht)
  {
    ht = getmultiname(ht);
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    return stk_entity_search(c,ht,
      "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.ID AS VARCHAR) AS TAG0,CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'  ('||B.N||' )' AS TITLE,B.N AS orderfrm_orderpartner,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end, CMT AS note FROM {session_schema}.ORD_OHC A JOIN (SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst WHERE LOWER(N) LIKE LOWER('{name2}')) B ON A.SID_PO=B.SID WHERE A.IV=1 AND (LOWER(CAST(A.NR_Y AS VARCHAR)||A.NR_C||NR) LIKE '{search_name}') ORDER BY ED"
      ,"order_frm_szs_lkp");
  }
  
  //stk_dict_servicea dictionary tv select
  public QueryResponse stk_dict_search(Connection c,Hashtable ht)
  {
    return get_table(c,ht,
      "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS TAG0 FROM {session_schema}.ALL_REG A "
      + "WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') AND "
      + "LOWER({lang}) LIKE LOWER('{name}') ORDER BY 3,2"
      ,"msg_name_hdr",new String[] { "idc" },true);
  }

  // sto_store_services - service's store select
  public QueryResponse sto_store_search(Connection c,Hashtable ht)
  {
  	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
    QueryResponse qr = null;
    try
    {
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp  = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
      ht.put("storetype","1");
      qr = stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,AD AS store_frm_address,CAST(A.SID_P AS VARCHAR) AS TAG2 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      sc.log("sto_store_search error:",e);
    }
    return qr;
  }
  // sto_store_services - service's storeconsig select
  public QueryResponse sto_storeconsig_search(Connection c,Hashtable ht)
  {
  	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
    QueryResponse qr = null;
    try
    {
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp  = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
      ht.put("storetype","1");
      qr = stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,AD AS store_frm_address,CAST(A.SID_P AS VARCHAR) AS TAG2 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND A.NTY=3 AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      sc.log("sto_storeconsig_search error:",e);
    }
    return qr;
  }
  // sto_store_services - service's atfejtos store select
  public QueryResponse sto_store_atfejtes_search(Connection c,Hashtable ht)
  {
  	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
    QueryResponse qr = null;
    try
    {
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp  = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }

      Hashtable<String,Object> paramht = new Hashtable<String,Object>();
      storeSessionParam(ht,paramht);
      paramht.put("lang", ht.get("lang"));
      paramht.put("idc", "PAR_STO_STOREGROUP_ATFEJTOS");
      String atfejtos_storegroup = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
    
      ht.put("storetype","1");
      ht.put("atfejtos_storegroup",atfejtos_storegroup);
      qr = stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,AD AS store_frm_address "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "AND A.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={atfejtos_storegroup}) "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      sc.log("sto_store_search error:",e);  
    }
    return qr;
  }

   //sto_projstore_services select
  public QueryResponse sto_projstore_search(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    ht.put("storetype","0");
    return stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.NAME AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ = B.ID "
       + "WHERE A.IV = 1 AND A.TY={storetype} AND B.TYPE=0 "
       + "AND UPPER(B.NAME) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
  }
   //sto_closedprojstore_services select
  public QueryResponse sto_closedprojstore_search(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    ht.put("storetype","0");
    return stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.NAME AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.V_PROJECT B ON A.ID_PRJ = B.ID "
       + "WHERE A.IV = 0 AND A.TY={storetype} "
       + "AND UPPER(B.NAME) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
  }
   //sto_storedeleted_services select
  public QueryResponse sto_storedeleted_search(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    ht.put("storetype","1");
    return stk_entity_search(c,ht,
         "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE, "
       + "A.CMT AS STKPARTNER_FRM_NOTE_HDR,IC AS ICONNAME,to_char(A.XD,'{timeformat}') AS STOSTORE_EXPDATE_HDR, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "
       + "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID "
       + "WHERE A.IV = 0 AND A.TY={storetype} "
       + "AND UPPER(B.{lang}) LIKE UPPER('{name}') "
       + "ORDER BY 2"
        
       ,"stostore_frm_name");
  }

  // runs a lookup query and returns its table model ("dtm") and the form's tree view properties ("v_tvp")
  public static QueryResponse stk_entity_search(Connection c,Hashtable ht,String sqltxt,String title)
  {
    QueryResponse qr = new QueryResponse();
    DefaultTableModel out_dtm = null;
    String in_name = (String)ht.get("name");
    if (prov_Servlet.sqldebug) sc.log("stk_entity_search ht=" + ht);
    try
    {
      if (in_name == null) throw new Exception("empty_parameter");
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
    
    	Hashtable<String,Object> tvpht = new Hashtable<String,Object>();
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
    	Vector v_tvp = null;
      if (ht.get("formname") != null)
         v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
    
      out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht,false),title);
      if (out_dtm  == null) { qr.setMsg("msg_no_data"); qr.setSuccess(false); }
      qr.addElement("dtm",out_dtm);
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
    }
    catch (Exception e)
    {
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false); qr.setStatus("4");
    }
    return qr;
  }
  
  //stk_pmatterpartnercombo_lst list
  public QueryResponse stk_pmattergongy_combo(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    // GGY_SELECT
    return combo_list(c,ht,
      "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name"
   + ",CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT *"
   + " FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN "
   + "(SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)) "
   + "B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz"
   + ",CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "
   + "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') "
   + "AND A.P_SID = {otherid} AND M_SID=0) "
   + "ORDER BY 2"
      ,new String[] {"name","otherid"},"tag0");
  }
  
  //stk_pmatterkisz_combo  combo list
  public QueryResponse stk_pmatterkisz_combo(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }
    return combo_list(c,ht,
      "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name"
   + ",CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT *"
   + " FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN "
   + "(SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ))  "
   + "B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz"
   + ",CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "
   + "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') "
   + "AND A.P_SID = {otherid} AND M_SID=0) "
   + "ORDER BY 2"
      ,new String[] {"name","otherid"},"tag0");
  }
  
  //rev stk_pmatterkisz_combo  combo list
  public QueryResponse stk_pmatterkisz_comboc(Connection c,Hashtable ht)
  {
    if (ht.get("name2") == null) { ht.put("name2","%"); ht.put("search_name2","%"); }

    return comboconnect_list(c,ht,
      "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name"
   + ",CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 FROM (SELECT *"
   + " FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN "
   + "(SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ))  "
   + "B ON A.M_SID = B.SID) UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz"
   + ",CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "
   + "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') "
   + "AND A.P_SID = {otherid} AND M_SID=0) "
   + "ORDER BY 2"
      ,new String[] {"name","otherid"},"tag0","tag0");
  }  
  //getpgroupcombo  combo list - get partner group
  public QueryResponse getpgroupcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"(SELECT -1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND)  "
     + "UNION (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND "
     + "FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid}  AND A.IP<>2) ORDER BY 3,2"
    ,"");
  }
  //getmgroupcombo combo list - get matter group
  public QueryResponse getmgroupcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"(SELECT-1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND)  "
     + "UNION (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND "
     + "FROM {session_schema}.STK_MGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid} AND A.IP<>2 {attr_cond}) ORDER BY 3,2"
    ," AND A.ID IN (SELECT ID_G FROM "+ht.get("session_schema")+".STK_MGR_A WHERE IV=1)");
  }
  //getmpropcombo combo list - get matter property
  public QueryResponse getmpropcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"SELECT A.ID AS ID,B.{lang} AS NAME,ID_G AS SORREND "
     + "FROM {session_schema}.STK_MGR_A A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.IP=1 AND IC=0 ORDER BY 2,3"
    ,"");
  }

  //sto_getgroupcombo - get store group
  public QueryResponse sto_getgroupcombo(Connection c,Hashtable ht)
  {
    return getgroupcombo(c,ht
     ,"(SELECT-1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND)  "
     + "UNION (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND "
     + "FROM {session_schema}.STO_SGR A JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
     + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid} AND A.IP<>2) ORDER BY 3,2"
    ,"");
  }
  //getgroupcombo - get group
  // result: group->group names array, groupids->group ids array
  public QueryResponse getgroupcombo(Connection c,Hashtable ht,String sqltxt,String attrcond)
  {
    QueryResponse qr = new QueryResponse();
    String[] out_group = null;
    String[] out_groupids = null;
    String in_groupid = (String)ht.get("groupid");
    ResultSet rs = null;
    Vector<String> v_id = new Vector<String>();
    Vector<String> v_name = new Vector<String>();
    try
    {
      if (in_groupid == null) throw new Exception("empty_parameter");
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      if (ht.get("isonlyattr") != null && ((Boolean)ht.get("isonlyattr")).booleanValue()) ht.put("attr_cond", attrcond);
      else ht.put("attr_cond", "");

      rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
      while (rs.next())
      {
        v_id.addElement(rs.getString(1));
        v_name.addElement(rs.getString(2));
      }
      rs.close();
      out_groupids = (String[])v_id.toArray(new String[0]);
      out_group = (String[])v_name.toArray(new String[0]);
      qr.addElement("group",out_group);
      qr.addElement("groupids",out_groupids);
    }
    catch (Exception e)
    {
      sc.log("getgroupcombo error",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false); qr.setStatus("4");
    }
    return qr;
  }
	
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, Group inaktívba tételéhez
	* sqltxt_2: SQL UPDATE, Group Icon inaktívba tételéhez
	* sqltxt_3: SQL UPDATE, Group Attributes inaktívba tételéhez
	* sqltxt_4: SQL UPDATE, Group Attributes value-k inaktívba tételéhez
	* sqltxt_5: SQL UPDATE, Group Attributes value relation-ök inaktívba tételéhez
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	*/
	public QueryResponse drop_stk_group_attr(Connection c, Hashtable ht, String sqltxt, String sqltxt_2, String sqltxt_3, String sqltxt_4, String sqltxt_5, String[] pars)
	{
		QueryResponse qr = new QueryResponse();
		int ret;
		try{
			// paraméterek ellenőrzése
			if (pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i = 0; i < len; i++){
				if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			}

			// tranzakció kezdés
			c.setAutoCommit(false);
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// systemdate előállítása
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			
			// STK_GR törlés
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret >  0){
				qr.setSuccess(true);
			}else{
				qr.setMsg("msg_data_changed");
				qr.setSuccess(false);
				c.rollback();
			}
			
			// STK_GR_I törlés
			if(sqltxt_2 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_2,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}

			// STK_GR_A törlés
			if(sqltxt_3 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_3,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}

			// STK_GR_AV törlés
			if(sqltxt_4 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_4,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}
			
			// STK_GR_A_IDV törlés
			if(sqltxt_5 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_5,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}
		  
			// Tranzakció lezárása, mentés
			c.commit();

		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try{
				c.rollback();
			}catch (Exception e1){
			
			}
		}
		
		return qr;
	}
  
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, attribute módosítása
	* idc_name: Objektum IDC
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	* regentity: Entitás neve, ahol attach-olás történik
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse mod_stk_group_attr(Connection c,  Hashtable ht, String sqltxt, String idc_name, String[] pars, String regentity)
	{
		QueryResponse qr = new QueryResponse();

		try{
			// paraméterek ellenőrzése
			if (pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i = 0; i < len; i++){
				if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			}

			// tranzakció kezdése
			c.setAutoCommit(false);
			
			// servicesql beállítása
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// IDC beállítás
			ht.put("idc", idc_name);
			
			// system time előállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			
			// regentity ellenőrzés
			if(regentity == null) throw new Exception("empty_parameter");
			ht.put("entity", regentity);
			
			// ALL_REG update
			long lret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN HUN ELSE '{name}' END  , MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={regid}",ht));
			if(lret==-1){
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();	
				return qr;
			}else{
				qr.setSuccess(true);
				ht.put("idreg", ht.get("regid"));
			}
			
			// STK_GR update
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret >  0){
				qr.setSuccess(true);
			}else{
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}

			c.commit();
							
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try{
				c.rollback();
			}catch (Exception e1){
			
			}
		}
		
		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL INSERT, Új attribute a Groupba
	* idc_name: Objektum IDC
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	* regentity: Entitás neve, ahol attach-olás történik
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public static QueryResponse new_stk_group_attr(Connection c,  Hashtable ht, String sqltxt, String idc_name, String[] pars, String regentity)
	{
		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		try{
			// paraméterek ellenőrzése
			if (pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i = 0; i < len; i++){
				if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			}

			// idc beállítás
			ht.put("idc", idc_name);
			
			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);

			// tranzakció kezdése
			c.setAutoCommit(false);
			
			// servicesql beállítás
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// regentity ellenőrzés
			if(regentity == null) throw new Exception("empty_parameter");
			ht.put("entity", regentity);
			
			// ALL_REG INSERT
			long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'",ht));
			if(ret==-1){
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();	
				return qr;
			}else{
				qr.setSuccess(true);
				out_newid = String.valueOf(ret);
				ht.put("idreg",out_newid);
			}
			
			// STK_GR_A INSERT
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret !=-1){
				qr.setSuccess(true);
				out_newid = String.valueOf(ret);
				qr.addElement("newid",out_newid);
			}else{
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}

			// Tranzakció lezárása, mentés
			c.commit();	
														
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try{
				c.rollback();
			}catch (Exception e1){
			
			}
		}

		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL INSERT, Entitás kapcsolatba állítása Groupal
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grattachentity(Connection c, Hashtable ht, String sqltxt)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek beállítása
		String[] in_entityids = (String[]) ht.get("entityids");
		String in_groupid = (String)ht.get("groupid");
		
		try{
			
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");
			if (in_entityids == null) throw new Exception("empty_parameter");

			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);

			// tranzakció kezdese
			c.setAutoCommit(false);
	
			long ret;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			int itrstart = 0;
			for(int i = itrstart; i < in_entityids.length; i++){
				// entityid beállítás, az első null elemnél megáll
				if(in_entityids[i] != null){
					ht.put("entityid", in_entityids[i]);
				}else{
					break;
				}

				// STK_PGR_AV insert
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
				if(ret !=-1){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
				}
				
			}
			
			// tranzakció lezárása, mentés
			c.commit();

		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, entitás kapcsolatának az inaktívba állítása
	* sqltxt2: SQL UPDATE, entitáshoz kapcsolt attribute-ok inaktívba tétele
	* sqltxt3: SQL UPDATE, entitáshoz kapcsolt attribute-ok értékeinek az inaktívba tétele
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grdeattachentity(Connection c, Hashtable ht, String sqltxt, String sqltxt2, String sqltxt3)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek beállítása
		String in_entityid = (String) ht.get("entityid");
		String in_ent_lastmd = (String) ht.get("ent_lastmd");
		String in_groupid = (String)ht.get("groupid");
		int ret;
		
		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");
			if (in_ent_lastmd == null) throw new Exception("empty_parameter");
			if (in_entityid == null) throw new Exception("empty_parameter");
			
			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			
			// tranzakció kezdése
			c.setAutoCommit(false);
			
			// servicesql beállítás
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// UPDATE STK_PGR_A_IDV
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret > 0){
				qr.setSuccess(true);
			}else{
				throw new Exception("msg_data_changed");
			}

			// UPDATE STK_GR_AV_I
			if(sqltxt2 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2,ht));
				if(ret < 0){
					throw new Exception("msg_dbopfalied");
				}else{
					qr.setSuccess(true);
				}
			}
			
			// UPDATE STK_GR_AV
			if(sqltxt3 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt3,ht));
				if(ret < 0){
					throw new Exception("msg_dbopfalied");
				}else{
					qr.setSuccess(true);
				}
			}

			c.commit();
		
		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}		

		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	*sqltxt: SQL INSERT, Új attribute rendelése olyan entitáshoz, amelyik nincs semmilyen csoporthoz rendelve
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_entityattachnogroup(Connection c, Hashtable ht, String sqltxt)
	{

		QueryResponse qr = new QueryResponse();
		
		// paraméterek beállítása
		String[] in_entityids = (String[])ht.get("entityids");
		
		try{
			// ellenőrzés
			if (in_entityids == null) throw new Exception("empty_parameter");

			// tranzakció kezdese
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// STK_PGR_I insert
			long ret;
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret !=-1){
				qr.setSuccess(true);
			}else{
				throw new Exception("msg_dbopfailed");
			}
			
			c.commit();

		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group attribute adatainak lekérdezése
	* entity: Entitás neve, amelyikhez az attach-olja az attribute-ot
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetattrdata(Connection c, Hashtable ht, String sqltxt, String entity)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek initsializálása
		String out_attrtype	= null;
		String out_groupid		= null;
		String out_icon			= null;
		String out_isaddress	= null;
		String out_name			= null;
		String out_note		= null;
		String in_attrid		= (String)ht.get("attrid");
		
		String out_typename	= null;
		String out_attr_validfn = null;
		String out_attr_validfnp = null;
		
		String out_dictname = null;

		try{
			// ellenörzés
			if (in_attrid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			Hashtable res;
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));

			out_name = res.get("name").toString();
			out_groupid = res.get("id_g").toString();
			out_note = res.get("cmt").toString();
			out_attrtype = res.get("ty").toString();
			out_icon = res.get("icon").toString();

			out_typename = res.get("typename") == null ? "" : res.get("typename").toString();
			out_attr_validfn = res.get("attr_validfn") == null ? "" : res.get("attr_validfn").toString();
			out_attr_validfnp = res.get("attr_validfnp") == null ? "" : res.get("attr_validfnp").toString();

			out_dictname = res.get("dictname") == null ? "" : res.get("dictname").toString();
		
			qr.addElement("attrtype",out_attrtype);
			qr.addElement("groupid",out_groupid);
			qr.addElement("icon",out_icon);
			qr.addElement("name",out_name);
			qr.addElement("note",out_note);

			qr.addElement("typename", out_typename);
			qr.addElement("attr_validfn", out_attr_validfn);
			qr.addElement("attr_validfnp", out_attr_validfnp);

			qr.addElement("dictname", out_dictname);

			// Ha az entitás a partner
			if(entity.compareTo("partner") == 0){
				out_isaddress = res.get("iad").toString();
				qr.addElement("isaddress",out_isaddress);
			}
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group attribute-ok listázása
	* title_header: Tábla oszlopainak a nevei
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetattrlist(Connection c, Hashtable ht, String sqltxt, String title_header)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		DefaultTableModel out_dtm = null;
		String in_groupid		= (String)ht.get("groupid");

		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);
			qr.addElement("dtm",out_dtm);

		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group adatainak lekérdezése
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetgroupdata(Connection c, Hashtable ht, String sqltxt)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		String out_icon		= null;
		String out_name		= null;
		String out_note		= null;
		String in_groupid      = (String)ht.get("groupid");

		try{
			// ellenörzés
			if (in_groupid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			Hashtable res;
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
		
			out_name = res.get("name").toString();
			out_note = res.get("note").toString();
			out_icon = res.get("icon").toString();
		
			qr.addElement("icon",out_icon);
			qr.addElement("name",out_name);
			qr.addElement("note",out_note);

		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Csoporthoz nem kapcsolt entitások lekérdezése
	* title_header: Tábla oszlopainak a nevei
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetnogrouplist(Connection c, Hashtable ht, String sqltxt, String title_header)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		DefaultTableModel out_dtm = null;
		
		try{
			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);
			qr.addElement("dtm",out_dtm);
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group fa lekérdezése
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgettree(Connection c, Hashtable ht, String sqltxt)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		DefaultTableModel out_dtm = null;
		String in_groupid		= (String)ht.get("groupid");

		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt,ht));
			qr.addElement("dtm",out_dtm);
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Más entitások listázása (pl.: kikereséshez)
	* title_header: Tábla oszlopainak a nevei
	* 
	* Nem-csak egy entitás attribute-jait lehet tárolni egy csoporthoz, hanem mást néhányét is. Pl.: Partner csak address csoport
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grotherentitylist(Connection c, Hashtable ht, String sqltxt, String title_header)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek beállítása
		DefaultTableModel out_dtm = null;
		String in_groupid		= (String)ht.get("groupid");

		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");
	
			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);
			qr.addElement("dtm",out_dtm);
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, Group mozgatása
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grregroup(Connection c, Hashtable ht, String sqltxt)
	{
		QueryResponse qr = new QueryResponse();
		
		int ret;

		// paraméterek beállítása
		String[] in_entityids = (String[]) ht.get("entityids");

		try{
			// ellenőrzés
			if (in_entityids == null) throw new Exception("empty_parameter");

			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			// tranzakció kezdése
			c.setAutoCommit(false);

			// UPDATE STK_GR
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret > 0){
				qr.setSuccess(true);
			}else{
				throw new Exception("msg_dbopfailed");
			}

			c.commit();

		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;	
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, Partner group modosítása
	* sqltxt_2: SQL UPDATE, Partner group icon modosítása
	* sqltxt_3: SQL UPDATE, Partner group attribute-jainak a módosítása
	* sqltxt_4: SQL UPDATE, Partner group attribute értékeinek modosítása
	* sqltxt_5: SQL UPDATE, Partner group attribute-jai értékeinek a kapcsolásai
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse drop_stk_pgroup(Connection c,  Hashtable ht){
		return drop_stk_group_attr(c, ht,
				"UPDATE {session_schema}.STK_PGR SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}",
				"UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND ID = {groupid}",
				"UPDATE {session_schema}.STK_PGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid}",
				"UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid}",
				new String[] {"groupid","group_lastmd"});
		
	}

  
    public QueryResponse drop_stk_pgr_attr(Connection c,Hashtable ht)
    {

        String sqltxt_data="UPDATE {session_schema}.STK_PGR_A SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";

        String sqltxt1="UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND ID_A = {attrid}";

        String sqltxt3="UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND ID_A = {attrid}";


        String[] params={"attrid","attr_lastmd" };

        return this.drop_stk_group_attr(c,ht,  sqltxt_data,
            sqltxt1,  sqltxt3,   null,  null  ,  params);

}



    public QueryResponse mod_stk_pgroup(Connection c,Hashtable ht)
    {
       String sqltxt_regid="SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_PGR A WHERE A.IV = 1 AND A.ID = {groupid}";

        ht.put("regid",getregid(c,ht,  sqltxt_regid));

       String sqltxt_data="UPDATE {session_schema}.STK_PGR SET ID_REG = {idreg},"
                +"IP = 1,"
                +"CMT = '{note}',"
                +"ICON = '{icon}',"
                +"ID_UM = {session_userid},"
                +"MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";

               String[] params={"groupid","group_lastmd","name", "note", "icon" };

        return this.mod_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_partnergroup", params,"_partnergroup" );
    }


    public QueryResponse mod_stk_pgr_attr(Connection c,Hashtable ht)
    {
               String sqltxt_regid="SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_PGR_A A WHERE A.IV = 1 AND A.ID = {attrid}";

               ht.put("regid",getregid(c,ht,  sqltxt_regid));

       String sqltxt_data="UPDATE {session_schema}.STK_PGR_A SET ID_REG = {idreg},"
                +"ID_G = {groupid},"
                +"V_FN='{validfn}',V_FN_P='{validfnp}', "
                +"CMT = '{note}',"
                +"TY = {attrtype},"
                +"ICON = '{icon}',"
                +"ID_UM = {session_userid},"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IAD = {isaddress} WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";

               String[] params={"attrid","attr_lastmd","groupid","name", "note", "icon", "attrtype", "isaddress" };

        return this.mod_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_pgroupattr", params,"_partnerattr" );

    }

    public  QueryResponse new_stk_pgroup(Connection c,Hashtable ht)
    {
       String sqltxt_data="INSERT INTO {session_schema}.STK_PGR (ID,ID_REG,IP,CMT,ICON,"
                +"ID_U,ID_UM,ID_UD,ED,"
                +"MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STK_PGR),"
                +"{idreg},"
                +"1,"
                +"'{note}',"
                +"'{icon}',"
                +"{session_userid},"
                +"{session_userid},"
                +"NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,"
                +"1)";
       String[] params={"name", "note", "icon" };

        return this.new_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_partnergroup", params,"_partnergroup");
    }

    // Returns the "idreg" column of the first row of the query, or "-1" when there is none.
    public String getregid(Connection c,Hashtable ht,String sqltxt){
        try
        {
                   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String) ht.get("session_sessionid"));

              Hashtable out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
              if (out_ht==null){
                  return "-1";
              }
              String regid = (String) out_ht.get("idreg");
              if (regid!=null)
              {
                 return regid;
              }
              else
              {
                  return "-1";
              }
        }
        catch (Exception e)
        {
           sc.log("getdata error:",e);
           return "-1";
        }
    }

public static String getreglabel_fromdicidorder(Connection c,Hashtable ht,String id_dic, String sorrend){
        try
        {
                   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String) ht.get("session_sessionid"));
                   ht.put("id_dic",id_dic);
                   ht.put("sorrend",sorrend);

              String sqltxt="SELECT {lang} FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC={id_dic} AND O={sorrend}";
              ResultSet res=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
              if (res==null){
                  return "";
              }
              if (res.next()==false)
              {
                  return "";
              }

              String regid = res.getString(1);
              if (regid!=null)
              {
                 return regid;
              }
              else
              {
                  return "";
              }


        }
        catch (Exception e)
        {
           sc.log("getdata error:",e);
           return "";
        }
}

public static String getreglabel_fromregid(Connection c,Hashtable ht,String id_reg){
        try
        {
                   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String) ht.get("session_sessionid"));
                   ht.put("id_reg",id_reg);

              String sqltxt="SELECT {lang} FROM {session_schema}.ALL_REG WHERE IV=1 AND ID={id_reg}";
              ResultSet res=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
              if (res==null){
                  return "";
              }
              if (res.next()==false)
              {
                  return "";
              }

              String regid = res.getString(1);
              if (regid!=null)
              {
                 return regid;
              }
              else
              {
                  return "";
              }


        }
        catch (Exception e)
        {
           sc.log("getdata error:",e);
           return "";
        }
}


public static QueryResponse new_stk_pgr_attr(Connection c, Hashtable ht)
{

       String sqltxt_data="INSERT INTO {session_schema}.STK_PGR_A (ID,ID_REG,ID_G,V_FN,V_FN_P,IC,CMT,"
                +"IP,TY,PRI,"
                +"ICON,"
                +"ID_U,ID_UM,ID_UD,"
                +"ED,"
                +"MD,XD,IV,TN,NN,IDN,IAD) VALUES (GEN_ID({session_schema}.S_STK_PGR_A),"
                +"{idreg},"
                +"{groupid},'{validfn}','{validfnp}',0,'{note}',1,{attrtype},9,'{icon}',"
                +"{session_userid},{session_userid},NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,1,'{typename}',NULL,NULL,{isaddress})";

       String[] params={"groupid","name", "note", "icon", "attrtype", "isaddress" };

        return new_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_pgroupattr", params,"_partnerattr" );


  }


    public QueryResponse stk_pgrattachpartner(Connection c,Hashtable ht)
    {
               String sqltxt="INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E)"
                +" VALUES (GEN_ID({session_schema}.S_STK_PGR_I),"
                +"{groupid},"
                +"{session_userid},"
                +"NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,"
                +"1,"
                +"{entityid})";
        return this.stk_grattachentity(c,ht,sqltxt);
    }


    public QueryResponse stk_pgrdeattachpartner(Connection c,Hashtable ht)
    {

        String sqltxt_data="UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_G = {groupid} AND SID_E={entityid}";

        String sqltxt1="UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND SID_E={entityid} AND ID_A IN "
                +"(SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)";

        String sqltxt_2="UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND SID_E={entityid} AND ID_A IN "
                +"(SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)";

        return this.stk_grdeattachentity(c,ht,  sqltxt_data,
            sqltxt1,  sqltxt_2);

    }




    public QueryResponse stk_partnerattachnogroup(Connection c,Hashtable ht)
    {
               String sqltxt="INSERT INTO {session_schema}.STK_PNGR (ID,ID_U,ID_UD,ED,XD,IV,SID_E)"
                +" VALUES ({nogroupid},"
                +"{session_userid},"
                +"NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,"
                +"1,"
                +"{entityid})";
        return this.stk_entityattachnogroup(c,ht,sqltxt);
    }

    public QueryResponse stk_pgrgetattrdata(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.IAD AS IAD,A.TN AS typename,"
                 +"A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,DIC.{lang} AS dictname "
                 +"FROM {session_schema}.STK_PGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "
                 +"JOIN {session_schema}.ALL_DIC DIC ON A.V_FN_P=DIC.IDC WHERE A.IV = 1 AND A.ID = {attrid} "
                 +"AND (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL') UNION "
                 +"SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.IAD AS IAD,A.TN AS typename,"
                 +"A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,'' AS dictname "
                 +"FROM {session_schema}.STK_PGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "
                 +"WHERE A.IV = 1 AND A.ID = {attrid} "
                 +"AND NOT (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL')";

                return this.stk_grgetattrdata(c,ht,  sqltxt,  "partner");
    }

    public QueryResponse stk_pgrgetattrlist(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1  FROM {session_schema}.STK_PGR_A A,{session_schema}.ALL_REG B WHERE A.IV = 1 "
                 +"AND A.ID_REG=B.ID AND A.IV=1 AND A.ID_G={groupid} ORDER BY 2,1";
                return this.stk_grgetattrlist(c,ht,  sqltxt,  "stkpgrattr_frm_name");
    }

    public QueryResponse stk_pgrgetgroupdata(Connection c,Hashtable ht)
    {
           String sqltxt="SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.ICON AS ICON FROM {session_schema}.STK_PGR A,{session_schema}.ALL_REG B WHERE A.ID_REG=B.ID AND A.IV = 1 AND A.ID = {groupid}";

                return this.stk_grgetgroupdata(c,ht,  sqltxt);
    }



    public QueryResponse stk_pgrgetnogrouplist(Connection c,Hashtable ht)
    {
       String sqltxt="SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS stkpartner_frm_note_hdr,A.IC AS ICONNAME FROM {session_schema}.STK_P A JOIN {session_schema}.STK_PNGR B ON A.SID=B.SID_E "
                +"WHERE A.IV=1 AND B.IV=1";
                return this.stk_grgetnogrouplist(c,ht,  sqltxt,  "stkpartner_frm_name");
    }



public QueryResponse stk_pgrgettree(Connection c,Hashtable ht)
{

        String sqltxt="(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,"
                     +"'groupfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IDC='name_of_partnergroup') UNION "
                     +"(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,"
                     +"B.{lang} AS TITLE,A.ICON AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.STK_PGR A,{session_schema}.ALL_REG B WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2) UNION "
                     +"(SELECT 'C'||CAST(A.ID_G AS VARCHAR) AS PID,'E'||CAST(B.SID AS VARCHAR) AS ID,B.N AS TITLE,B.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,"
                     +"CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.STK_PGR_I A, {session_schema}.STK_P B"
                     +" WHERE A.SID_E=B.SID AND A.IV=1 AND B.IV=1 AND A.ID_G = {groupid}) ORDER BY 1,3,2";
        return this.stk_grgettree(c,ht,  sqltxt);

}

    public QueryResponse stk_pgrotherpartnerlist(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT CAST(A.SID AS VARCHAR) AS ID,A.N||CASE WHEN B.N IS NULL THEN '' ELSE ' ( '||B.N||' )' END AS TITLE,"
                +"A.CMT AS stkpartner_frm_note_hdr,A.IC AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0"
                +" FROM (SELECT * FROM {session_schema}.STK_P A WHERE A.IV=1 AND A.SID NOT IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={groupid})"
                +" AND ( {filter}=-1 OR ({filter}<>-1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={filter})))) A"
                +" LEFT JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 ORDER BY 2,1";
        return this.stk_grotherentitylist(c,ht,  sqltxt,  "stkpgr_frm_othername_hdr");
    }

    public QueryResponse stk_pgrregroup(Connection c,Hashtable ht)
    {
        String sqltxt="UPDATE {session_schema}.STK_PNGR SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV=1 AND ID={nogroupid}";

        return this.stk_grregroup(c,ht,  sqltxt);
    }


public QueryResponse stk_dictgettree(Connection c,Hashtable ht)
{

        String sqltxt="(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,"
                     +"'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_LN A WHERE A.NAME='stkdict_frm_categories') UNION "
                     +"(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,"
                     +"A.{lang} AS TITLE,'dict' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IP=1)/* UNION "
                     +"(SELECT 'C'||CAST(A.ID_DIC AS VARCHAR) AS PID,'E'||CAST(A.ID AS VARCHAR) AS ID,"
                     +"A.{lang} AS TITLE,'prop' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_REG A WHERE A.IV=1 AND A.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IP=1))*/ ORDER BY 1,3,2";



        return this.stk_grgettree(c,ht,  sqltxt);

}

    public QueryResponse stk_dictelemlist(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,'prop' AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0,"
                +"CAST(A.IP AS VARCHAR) AS TAG1  FROM {session_schema}.ALL_REG A WHERE A.IV = 1 "
                 +"AND A.ID_DIC={groupid} ORDER BY 2,1";
                return this.stk_grgetattrlist(c,ht,  sqltxt,  "stkdict_frm_reg");
    }

public static QueryResponse new_stk_dict(Connection c, Hashtable ht)
{

        if(ht.get("name_hun")==null){
            ht.put("name_hun",ht.get("name"));
        }
        if(ht.get("name_rom")==null){
            ht.put("name_rom",ht.get("name"));
        }
        if(ht.get("name_slk")==null){
            ht.put("name_slk",ht.get("name"));
        }
        if(ht.get("name_eng")==null){
            ht.put("name_eng",ht.get("name"));
        }
        if(ht.get("name_ukr")==null){
            ht.put("name_ukr",ht.get("name"));
        }
        if(ht.get("name_ger")==null){
            ht.put("name_ger",ht.get("name"));
        }

       String sqltxt_data="INSERT INTO {session_schema}.ALL_DIC (ID,HUN,ENG,GER,CMT,IP,IA,ED,MD,ID_U,ID_UM,IV,XD,ID_UD,IDC,UKR,ROM,SLK)"
                +" VALUES (GEN_ID({session_schema}.S_ALL_DIC),"
                + "'{name_hun}',"
                + "'{name_eng}',"
                + "'{name_ger}',"
                + "'{note}',"
                + "1,1,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"{session_userid},{session_userid},1,NULL,NULL,"
                +"'{idc}',"
                + "'{name_ukr}',"
                + "'{name_rom}',"
                + "'{name_slk}')";
               String[] params={"name_hun","name_eng","name_ger","note","idc" };


        return new_row(c, ht, sqltxt_data, params);

}

public static QueryResponse new_stk_dictreg(Connection c, Hashtable ht)
{
     if(ht.get("name_hun")==null){
            ht.put("name_hun",ht.get("name"));
        }
        if(ht.get("name_rom")==null){
            ht.put("name_rom",ht.get("name"));
        }
        if(ht.get("name_slk")==null){
            ht.put("name_slk",ht.get("name"));
        }
        if(ht.get("name_eng")==null){
            ht.put("name_eng",ht.get("name"));
        }
        if(ht.get("name_ukr")==null){
            ht.put("name_ukr",ht.get("name"));
        }
        if(ht.get("name_ger")==null){
            ht.put("name_ger",ht.get("name"));
        }

               String sqltxt_data="INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,IP,ED,MD,ID_U,ID_UM,IV,XD,ID_UD,IDC,O,UKR,ROM,SLK)"
                +" VALUES (GEN_ID({session_schema}.S_ALL_REG),{groupid},"
                + "'{name_hun}',"
                + "'{name_eng}',"
                + "'{name_ger}',"
                +"1,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"{session_userid},{session_userid},1,NULL,NULL,"
                +"SUBSTRING('GEN_ID({session_schema}.S_ALL_REG)_{idc}',1,60),GEN_ID({session_schema}.S_ALL_REG),"
                + "'{name_ukr}',"
                + "'{name_rom}',"
                + "'{name_slk}')";
               String[] params={"name_hun","name_eng","name_ger","idc","groupid" };


        return new_row(c, ht, sqltxt_data, params);
}

// Runs the insert in its own transaction after checking that every listed parameter is present;
// the generated id is returned as "newid".
public static QueryResponse new_row(Connection c, Hashtable ht, String sqltxt, String[] pars)
{
        QueryResponse qr=new QueryResponse();
        String out_newid=null;
        try
        {
            if (pars==null){
                throw new Exception("empty_parameter");
            }
            int len=pars.length;
            for (int i=0;i<len;i++){
                if (ht.get(pars[i])==null){
                    throw new Exception("empty_parameter");
                }
            }

            String systemdate=getsysdate((String) ht.get("lang"));
            if (systemdate==null){
                systemdate=new String("NOW()");
            }
            ht.put("systemdate",systemdate);

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            long ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
            if (ret==-1L){
                throw new Exception("msg_dbopfailed");
            }
            out_newid=String.valueOf(ret);
            qr.addElement("newid",out_newid);
            c.commit();
        }
        catch (Exception e)
        {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try
            {
                c.rollback();
            }
            catch (Exception e1)
            {
            }
        }
        return qr;
}

	public QueryResponse mod_stk_dict(Connection c, Hashtable ht) {
		if (ht.get("name_hun") == null) ht.put("name_hun", ht.get("name"));
		if (ht.get("name_eng") == null) ht.put("name_eng", ht.get("name"));
		if (ht.get("name_ukr") == null) ht.put("name_ukr", ht.get("name"));
		if (ht.get("name_ger") == null) ht.put("name_ger", ht.get("name"));
    
		return update_row(c, ht, "UPDATE {session_schema}.ALL_DIC SET {lang}='{name}', CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 /*AND MD=to_timestamp('{group_lastmd}','{timeformat}')*/ AND ID = {groupid}",null,new String[]{"name","idc","groupid","group_lastmd","note"});
	}

	public QueryResponse drop_stk_dict(Connection c, Hashtable ht) {
		return update_row(c, ht, "UPDATE {session_schema}.ALL_DIC SET IV = 0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}","UPDATE {session_schema}.ALL_REG SET IV = 0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID_DIC = {groupid}",new String[]{"groupid","group_lastmd"});
	}

	public QueryResponse mod_stk_dictreg(Connection c, Hashtable ht) {
		if (ht.get("name_hun") == null) ht.put("name_hun", ht.get("name"));
		if (ht.get("name_eng") == null) ht.put("name_eng", ht.get("name"));
		if (ht.get("name_ukr") == null) ht.put("name_ukr", ht.get("name"));
		if (ht.get("name_ger") == null) ht.put("name_ger", ht.get("name"));
    
		return update_row(c, ht, "UPDATE {session_schema}.ALL_REG SET ID_DIC = {groupid},{lang} = '{name}', MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 /*AND MD=to_timestamp('{attr_lastmd}','{timeformat}')*/ AND ID = {attrid}",null,new String[]{"attrid","attr_lastmd","groupid","name","idc"});
	}

	public QueryResponse drop_stk_dictreg(Connection c, Hashtable ht) {
		return update_row(c, ht, "UPDATE {session_schema}.ALL_REG SET IV = 0 ,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 /*AND MD=to_timestamp('{attr_lastmd}','{timeformat}')*/ AND ID = {attrid}",null,new String[]{"attrid","attr_lastmd"});
	}

	public QueryResponse update_row(Connection c, Hashtable ht, String sqltxt,String sqltxt2,String[] pars) {
		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		try {
			if (pars ==  null) throw new Exception("empty_parameter");
			int len = pars.length;
			for (int i=0;i<len;i++) if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");

			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
			if (ret <= 0) throw new Exception("msg_dbopfailed");

			if (sqltxt2 != null) {
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2, ht));
				if (ret <0) throw new Exception("msg_dbopfailed");
			}
			c.commit();
		} catch(Exception e) {
			sc.log("update_row error:",e);
			qr.setMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch(Exception ze) {}    
		}
		return qr;
	}

	public QueryResponse stk_getdictdata(Connection c, Hashtable ht) {
		return getdata_list(c, ht , "SELECT CAST(ID AS VARCHAR) AS id,{lang} AS name, HUN AS name_hun,ENG AS name_eng,GER AS name_ger,UKR AS name_ukr,ROM AS name_rom,CMT AS note,to_char(MD,'{timeformat}') AS group_lastmd FROM {session_schema}.ALL_DIC WHERE IV = 1 AND ID = {groupid}",new String[]{"groupid"}, 1);
	}

	public QueryResponse stk_getregdata(Connection c, Hashtable ht) {
		return getdata_list(c, ht, "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_DIC AS VARCHAR) AS groupid,{lang} AS name,HUN AS name_hun,ENG AS name_eng,GER AS name_ger,UKR AS name_ukr,CAST(IP AS VARCHAR) AS ispublic,to_char(MD,'{timeformat}') AS attr_lastmd,IDC AS idc,CAST(O AS VARCHAR) AS order FROM {session_schema}.ALL_REG WHERE IV = 1 AND ID = {attrid}",new String[]{"attrid"}, 1);
	}
    
	public QueryResponse drop_stk_mgroup(Connection c, Hashtable ht) {
		return drop_stk_group_attr(c, ht,
		                           "UPDATE {session_schema}.STK_MGR SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}",
		                           "UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND ID = {groupid}",
		                           "UPDATE {session_schema}.STK_MGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid}",
		                           "UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND (TY<3 OR TY IN (5,7,8)))",
		                           "UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))",
		                           new String[]{"groupid","group_lastmd"} );
	}
    
	public QueryResponse mod_stk_mgroup(Connection c, Hashtable ht) {
		ht.put("regid",getregid(c,ht,"SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR A WHERE A.IV = 1 AND A.ID = {groupid}"));
		return mod_stk_group_attr(c, ht, "UPDATE {session_schema}.STK_MGR SET ID_REG = {idreg},IP = 1,CMT = '{note}',ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}","names_of_mattergroup",new String[]{"groupid","group_lastmd","name","note","icon"},"_mattergroup");
	}

	public QueryResponse new_stk_mgroup(Connection c, Hashtable ht) {
		return new_stk_group_attr(c, ht, "INSERT INTO {session_schema}.STK_MGR (ID,ID_REG,IP,CMT,ICON,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STK_MGR),{idreg},1,'{note}','{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)","names_of_mattergroup",new String[]{"name","note","icon"},"_mattergroup");
	}

	public QueryResponse stk_mgrattachmatter(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] in_ids = (String[])ht.get("entityids");
		String in_gid   = (String)ht.get("groupid");
		Hashtable group_ht = new Hashtable();
		Hashtable groupid_ht = new Hashtable();
		Hashtable tmp_ht = new Hashtable();
		boolean isok = false;
		String eid = null;
		try  {
			if (in_gid == null) throw new Exception("empty_parameter");
			if (in_ids == null) throw new Exception("empty_parameter");
      
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));
			while(rs != null && rs.next())  {
				String s1 = rs.getString(1);
				String s2 = rs.getString(2);
				if (s1 != null && s2 != null) {
					group_ht.put(s1,s2); //ID to IDC
					groupid_ht.put(s2,s1); //IDC -> ID
					isok = true;
				}
			}
      
			c.setAutoCommit(false);
			for (int i=0;i<in_ids.length;i++) {
				boolean iskisz = false;
				boolean isgongy = false;
				boolean iskiszgongy = false;
				boolean isstore = false;
				boolean iscost = false;
				boolean ismodkisz = false;
				boolean ismodgongy = false;
				boolean ismodkiszgongy = false;
				boolean ismodstore = false;
				boolean ismodcost = false;

				eid = in_ids[i];
				if (eid == null) break;
				ht.put("entityid", eid);
				ht.put("mattersid", ht.get("entityid"));
				ht.put("groupidc","kiszerelo_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) iskisz = true;
				ht.put("groupidc","kiszgongy_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) iskiszgongy = true;
				ht.put("groupidc","gongy_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) isgongy = true;
				ht.put("groupidc","store_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) isstore = true;
				ht.put("groupidc","cost_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) iscost = true;
				if (isok) {
					String group_name = (String)group_ht.get((String)in_gid);
					if (group_name != null) {
						if (group_name.compareTo("kiszerelo_mattergroup") == 0)
							ismodkisz = true;
						else if (group_name.compareTo("gongy_mattergroup") == 0)
							ismodgongy = true;
						else if (group_name.compareTo("kiszgongy_mattergroup") == 0)
							ismodkiszgongy = true;
						else if (group_name.compareTo("store_mattergroup") == 0)
							ismodstore = true;
						else if (group_name.compareTo("cost_mattergroup") == 0)
							ismodcost = true;
					}
					if (ismodkiszgongy && (!iskisz && !isgongy)) throw new Exception("msg_iskiszgonyg_matter_conflict");
					else if (isstore && ismodcost) throw new Exception("msg_storeable_costable_matter_conflict");
					else if (iscost && ismodstore) {
						tmp_ht.putAll(ht);
						tmp_ht.put("entityid", eid);
						String s = (String)groupid_ht.get("cost_mattergroup");
						if (s == null) throw new Exception("msg_dbopfailed");
						tmp_ht.put("groupid", s);
						long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}",tmp_ht));
						if (ret <= 0) throw new Exception("msg_dbopfailed");
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))",tmp_ht));
						if (ret <0) throw new Exception("msg_dbopfailed");
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))",tmp_ht));
						if (ret <0) throw new Exception("msg_dbopfailed");
						iscost = false;
					}
                    
					if (!iskiszgongy && (ismodkisz || ismodgongy || iskisz || isgongy)) {
						if (tmp_ht !=null) tmp_ht.clear();
						tmp_ht.putAll(ht);
						String group_id=(String)groupid_ht.get("kiszgongy_mattergroup");
						if (group_id == null) throw new Exception("msg_dbopfailed");
						tmp_ht.put("sid", eid);
						tmp_ht.put("id", group_id);
						long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})",tmp_ht));
						if (ret  == -1) throw new Exception("msg_dbopfailed");
						iskiszgongy = true;
					}
					if (!iscost && !isstore && !ismodstore) {
						if (tmp_ht !=null) tmp_ht.clear();
						tmp_ht.putAll(ht);
						String group_id=(String)groupid_ht.get("cost_mattergroup");
						if (group_id == null) throw new Exception("msg_dbopfailed");
						tmp_ht.put("sid", eid);
						tmp_ht.put("id", group_id);
						long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})",tmp_ht));
						if (ret  == -1) throw new Exception("msg_dbopfailed");
						iscost = true;
					}             
				}
				long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})",ht));
				if (ret  == -1) throw new Exception("msg_dbopfailed");
			}
			c.commit();
		} catch(Exception e) {
			sc.log("stk_mgrattachmatter error:",e);
			try {
				c.rollback();
			} catch(SQLException ze) {}
			qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse stk_mgrdeattachmatter(Connection c, Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
                String 	in_entityid=(String)ht.get("entityid"),
                        in_ent_lastmd=(String)ht.get("ent_lastmd");
		String in_groupid=(String)ht.get("groupid");
		Hashtable group_ht=new Hashtable(),groupid_ht=new Hashtable(),tmp_ht=new Hashtable();
		
		boolean iskisz=false,isgongy=false,iskiszgongy=false,isstore=false,iscost=false,isok=false;
		
		
		String id=null;
				
		try
		{
			if(in_groupid==null) throw new Exception ("empty_parameter");
			if(in_ent_lastmd==null) throw new Exception("empty_parameter"); 
			if(in_entityid==null) throw new Exception("empty_parameter");
                        
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate="NOW()";
	
			ht.put("systemdate",systemdate);
			String sqlquery=dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1",ht);
			
			ResultSet rs=SQLE.executeQuery(sqlquery);
			
			while(rs!=null && rs.next())
			{
				String s1=rs.getString(1),s2=rs.getString(2);
				if(s1!=null && s2!=null) { group_ht.put(s1,s2); groupid_ht.put(s2,s1); isok=true; }
			}	
			
			ht.put("mattersid",in_entityid);
			
			ht.put("groupidc","kiszerelo_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) iskisz=true;
			
			ht.put("groupidc","kiszgongy_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) iskiszgongy=true;
			
			ht.put("groupidc","gongy_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) isgongy=true;

			ht.put("groupidc","store_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) isstore=true;

			ht.put("groupidc","cost_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) iscost=true;
			
			boolean ismodkisz=false,ismodgongy=false,ismodkiszgongy=false,ismodstore=false,ismodcost=false;
			
			long ret=-1;
			
			id=in_groupid;
			
			if(isok)
			{
				String group_name=(String)group_ht.get(id);
				
				if(group_name!=null)
				{
					if(group_name.compareTo("kiszerelo_mattergroup")==0) ismodkisz=true;
					else
					if(group_name.compareTo("gongy_mattergroup")==0) ismodgongy=true;
					else
					if(group_name.compareTo("kiszgongy_mattergroup")==0) ismodkiszgongy=true;
					else
					if(group_name.compareTo("store_mattergroup")==0) ismodstore=true;
					else
					if(group_name.compareTo("cost_mattergroup")==0) ismodcost=true;
				}
				
				if(ismodkiszgongy) throw new Exception("msg_iskiszgonygdel_matter_conflict");
				else
				if(!isstore && ismodcost) throw new Exception("msg_costabledel_matter_conflict");
				
				c.setAutoCommit(false);
				
				if(ismodstore)
				{
					if(tmp_ht!=null) tmp_ht.clear();
					tmp_ht.putAll(ht);
					String group_id=(String)groupid_ht.get("cost_mattergroup");
					if(group_id==null) throw new Exception("msg_dbopfailed");
					tmp_ht.put("id",group_id); tmp_ht.put("sid",in_entityid);
						
					sqlquery="INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})";
					sqlquery=dbl_sqltxt.decoder(sqlquery,tmp_ht);
					ret=SQLE.executeInsert(sqlquery);
					if(ret==-1) throw new Exception("msg_dbopfailed");
					iscost=true;
				}
				
				if(iskiszgongy && ( (ismodkisz && !isgongy) || (ismodgongy && !iskisz) ))
				{
					tmp_ht.putAll(ht);
					tmp_ht.put("entityid",in_entityid);
					String s=(String)groupid_ht.get("kiszgongy_mattergroup");
					if(s!=null) tmp_ht.put("groupid",s); else throw new Exception("msg_dbopfailed");
					sqlquery="UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}";
					sqlquery=dbl_sqltxt.decoder(sqlquery,tmp_ht);
					ret=SQLE.executeUpdate(sqlquery);
					if(ret<=0) throw new Exception("msg_dbopfailed");
						String sqlquery_2="UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))";
						sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,tmp_ht);
						ret=SQLE.executeUpdate(sqlquery_2);
						if(ret<0) throw new Exception("msg_dbopfailed");

						sqlquery_2="UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))";
						sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,tmp_ht);
						ret=SQLE.executeUpdate(sqlquery_2);
						if(ret<0) throw new Exception("msg_dbopfailed");	
						
					iskiszgongy=false;	
				}
			}
			
			sqlquery="UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_G = {groupid} AND SID_E={entityid}";
			sqlquery=dbl_sqltxt.decoder(sqlquery,ht);
			ret=SQLE.executeUpdate(sqlquery);
			if(ret<=0) throw new Exception("msg_dbopfailed");
				String sqlquery_2="UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))";
				sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,ht);
				ret=SQLE.executeUpdate(sqlquery_2);
				if(ret<0) throw new Exception("msg_dbopfailed");

				sqlquery_2="UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))";
				sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,ht);
				ret=SQLE.executeUpdate(sqlquery_2);
				if(ret<0) throw new Exception("msg_dbopfailed");	
			
			if(ismodkisz) iskisz=false;
			if(ismodgongy) isgongy=false;
			if(ismodkiszgongy) iskiszgongy=false;
			if(ismodstore) isstore=false;
			if(ismodcost) iscost=false;
			
			c.commit();
		}
		catch(Exception e)
		{
			sc.log("stk_mgrdeattachmatter error:",e);
			try
			{
			c.rollback();
			}
			catch (SQLException se)
			{	
			}
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}	
		
		return qr;
	}

	public QueryResponse stk_mgrgetattrlist(Connection c,Hashtable ht)
	{
		Hashtable parht=new Hashtable(),langht=null;
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'stkattrib_mfrm_scalar','stkattrib_mfrm_list','stkattrib_mfrm_listenum', 'stkattrib_mfrm_enum','stkattrib_mfrm_enumvar','stkattrib_mfrm_listenumvar'");
		langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
		ht.putAll(langht);
		return stk_grgetattrlist(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,CASE WHEN A.TY=0 THEN '{stkattrib_mfrm_scalar}'  WHEN A.TY=2 THEN '{stkattrib_mfrm_list}' WHEN A.TY=5 THEN '{stkattrib_mfrm_listenum}'  WHEN A.TY=1 THEN '{stkattrib_mfrm_enum}' WHEN A.TY=7 THEN '{stkattrib_mfrm_enumvar}' WHEN A.TY=8 THEN '{stkattrib_mfrm_listenumvar}' ELSE '' END AS stkattrib_mfrm_type,A.CMT AS stkpartner_frm_note_hdr,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 FROM {session_schema}.STK_MGR_A A,{session_schema}.ALL_REG B WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP=1 AND A.ID_G={groupid} ORDER BY 2,1","stkpgrattr_frm_name");
	}

	public QueryResponse stk_mgrgetgroupdata(Connection c, Hashtable ht)
	{
		return stk_grgetgroupdata(c,ht,"SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.ICON AS ICON FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B WHERE A.ID_REG=B.ID AND A.IV = 1 AND A.ID = {groupid}");
	}

	public QueryResponse stk_mgrgettree(Connection c,Hashtable ht)
	{
		return stk_grgettree(c,ht,"(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'groupfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IDC='names_of_mattergroup') UNION (SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2 AND A.IP<>0) UNION (SELECT 'C'||CAST(A.ID_G AS VARCHAR) AS PID,'E'||CAST(B.SID AS VARCHAR) AS ID,B.N AS TITLE,B.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1 FROM {session_schema}.STK_MGR_I A, {session_schema}.STK_M B WHERE A.SID_E=B.SID AND A.IV=1 AND B.IV=1 AND A.ID_G = {groupid}) ORDER BY 1,3,2");
	}
	
	public QueryResponse stk_mgrothermatterlist(Connection c, Hashtable ht)
	{	
		return stk_grotherentitylist(c, ht, "SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,CD AS umassk_mattercode,CMT AS stkpartner_frm_note_hdr,IC AS ICONNAME,to_char(MD,'{timeformat}') AS TAG0 FROM {session_schema}.STK_M WHERE IV=1 AND SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={groupid}) AND ( {filter}=-1 OR ({filter}<>-1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={filter}))) ORDER BY 2,1","stkpgr_frm_othermatter_hdr");
	}

	public QueryResponse drop_stk_mgr_attr(Connection c, Hashtable ht)
	{
	return drop_stk_group_attr(c, ht, "UPDATE {session_schema}.STK_MGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}",
	                                         "UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A = {attrid}",
         "UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A = {attrid}"
	                                         ,null,null,new String[]{"attrid","attr_lastmd"});
	}

	public QueryResponse mod_stk_mgr_attr(Connection c, Hashtable ht)
	{
		String idreg=getregid(c,ht,"SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR_A A WHERE A.IV = 1 AND A.ID = {attrid}");

		ht.put("regid",idreg);

		return mod_stk_group_attr(c,ht,"UPDATE {session_schema}.STK_MGR_A SET ID_REG = {idreg},ID_G = {groupid},V_FN='{validfn}',V_FN_P='{validfnp}',CMT = '{note}',TY = {attrtype},ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}","names_of_matterattr",new String[]{"attrid","attr_lastmd","groupid","name","note","icon","attrtype"},"_matterattr");
	}
	
	public static QueryResponse new_stk_mgr_attr(Connection c, Hashtable ht)
	{
		if(ht.get("attridc")==null) ht.put("attridc",ht.get("name"));
		return new_stk_group_attr(c, ht, "INSERT INTO {session_schema}.STK_MGR_A (ID,ID_REG,ID_G,V_FN,V_FN_P,IC,CMT,IP,TY,PRI,ICON,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TN,NN,IDN) VALUES (GEN_ID({session_schema}.S_STK_MGR_A),{idreg},{groupid},'{validfn}','{validfnp}',0,'{note}',1,{attrtype},9,'{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,'{typename}',NULL,'{attridc}')","names_of_matterattr",new String[]{"groupid","name","note","icon","attrtype"},"_matterattr");
	}
	
        public QueryResponse stk_mgrgetattrdata(Connection c,Hashtable ht)
	{
		return stk_grgetattrdata(c,ht,"SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.TN AS typename,A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,DIC.{lang} AS dictname FROM {session_schema}.STK_MGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID JOIN {session_schema}.ALL_DIC DIC ON A.V_FN_P=DIC.IDC WHERE A.IV = 1 AND A.ID = {attrid} AND (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL') UNION SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.TN AS typename,A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,'' AS dictname FROM {session_schema}.STK_MGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID WHERE A.IV = 1 AND A.ID = {attrid} AND NOT (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL')","matter");
	}


  public static QueryResponse mod_matter_attr(Connection c,Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    dbl_sqlexecute SQLE;
    String[] par = {"attr_v","matterid","mattersid","mattermd","search_name","stkpartner_frm_name",
                   "stkpartner_frm_note","stkpartner_frm_icon","cikkszam","mennyisegi_egys","kornyezetv",
                   "vtsz","tax","iseq","iseqattr"};
    try {
      //test the parameters
      if(par != null) for(int i=0;i < par.length; i++)
        if(ht.get(par[i]) == null) throw new Exception("empty_parameter"+par[i]);
      boolean is_eq_base = (Boolean)ht.get("iseq");
      boolean is_eq_attr = (Boolean)ht.get("iseqattr");

      //transaction
      c.setAutoCommit(false);
      SQLE = new dbl_sqlexecute(c);
      //set sessionid
      SQLE.setSessionid((String)ht.get("session_sessionid"));

      //current system date, database NOW() if unknown
      String systemdate = getsysdate((String)ht.get("lang"));
      systemdate = systemdate == null ? new String("NOW()") : systemdate;
      ht.put("systemdate",systemdate);
      //get attribute parameters
      Vector attr_v = (Vector)ht.get("attr_v");

      if(is_eq_base || is_eq_attr) {
        //backup old record
        String sql_backup =
        "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
        "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}";
        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup,ht));
        if(iret <= 0) throw new Exception("msg_dbopfailed");
        String sql_backup_new =
        "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
        "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,"+
        "XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}";
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(ret == -1) throw new Exception("msg_data_changed");
        String out_newid = String.valueOf(ret);
        if(out_newid == null) throw new Exception("msg_dbopfailed");
        ht.put("newentityid",out_newid);
        if(ht.get("fid") == null) ht.put("fid","NULL");
        //update actual record
        String sql_modify =
        "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, "+
        "N='{stkpartner_frm_name}',CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}',SN='{search_name}', "+
        "CD=CASE WHEN '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,ME={mennyisegi_egys},ENV={kornyezetv},VTSZ={vtsz},TAX={tax},FID= CASE WHEN {fid} IS NULL THEN FID ELSE {fid} END "+
        "WHERE SID={mattersid} AND IV=1  AND id={newentityid}";
        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_modify,ht));
        if(iret <= 0) throw new Exception("msg_dbopfailed");

        //copy current attributes under the new entity id
        sql_backup_new =
        "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
        "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,"+
        "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
        "FROM {session_schema}.STK_MGR_AV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";

        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");
        //invalidate the old attribute values
        sql_backup_new =
        "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
        "ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");
        //copy current indirect attributes under the new entity id
        sql_backup_new =
        "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
        "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,"+
        "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
        "FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";

        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");
        //invalidate the old indirect attribute values
        sql_backup_new =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
        "ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");

        //check and store what has been changed
        if(is_eq_attr) {
          //for all attributes
          for(int i =0; i < attr_v.size(); i++) {
            //get attribute parameters
            String attrvalid = (String)((Vector)attr_v.elementAt(i)).elementAt(0);
            String attrid = (String)((Vector)attr_v.elementAt(i)).elementAt(1);
            String attroldvalue = (String)((Vector)attr_v.elementAt(i)).elementAt(2);
            attroldvalue =  attroldvalue == null ? "NULL" : attroldvalue;
            String attrvalue = (String)((Vector)attr_v.elementAt(i)).elementAt(3);
            attrvalue =  attrvalue == null ? "NULL" : attrvalue;
            String attrnote = (String)((Vector)attr_v.elementAt(i)).elementAt(5);
            attrnote =  attrnote == null || attrnote.trim().compareTo("NULL") == 0 ? "" : attrnote;
            String attroldnote = (String)((Vector)attr_v.elementAt(i)).elementAt(6);
            attroldnote =  attroldnote == null || attroldnote.compareTo("NULL") == 0 ? "" : attroldnote;
            String type = (String)((Vector)attr_v.elementAt(i)).elementAt(7);
            type =  type == null || type.compareTo("NULL") == 0 ? "0" : type;
            ht.put("attrvalid",attrvalid);
            ht.put("attrid",attrid);
            ht.put("attrvalue",attrvalue);
            ht.put("attrnote",attrnote == null ? "" : attrnote );
            //no stored value yet: insert a new one if given
            if(attrvalid.compareTo("NULL") == 0) {
              if(attrvalue.compareTo("NULL") == 0 || attrvalue.compareTo("") == 0)
                continue;
              if(type.compareTo("7") != 0 && type.compareTo("8") != 0) {
                //direct value
                String sql_update =
                "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
                "VALUES (GEN_ID({session_schema}.S_STK_MGR_AV),'{attrvalue}',{attrid},{newentityid},"+
                "'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
                "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)";
                ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_update,ht));
              }
              else {
                //types 7 and 8 are stored as indirect values
                String sql_update =
                "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
                "VALUES (GEN_ID({session_schema}.S_STK_MGR_A_IDV),{attrvalue},{attrid},{newentityid},"+
                "'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
                "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)";
                ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_update,ht));
              }
              if(ret == -1) throw new Exception("msg_dbopfailed");
              continue;
            }
            //existing value: modify or invalidate
            sc.log("attrval="+attrvalue+" attroldval="+attroldvalue+" attrnote="+attrnote+" attroldnote="+attroldnote);
            if(attrvalue.trim().compareToIgnoreCase("NULL") != 0 && attrvalue.compareTo("") != 0) {
              if(attrvalue.compareTo(attroldvalue) != 0 || attrnote.compareTo(attroldnote) != 0) {
                //modify
                String sql_update =
                "";
                if(type.compareTo("7") != 0 && type.compareTo("8") != 0) {
                  //non list type
                  sql_update =
                  "UPDATE {session_schema}.STK_MGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}',"+
                  "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
                  "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+"AND ID_O={attrvalid}";
                }
                else {
                  sql_update =
                  "UPDATE {session_schema}.STK_MGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',"+
                  "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
                  "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+"AND ID_O={attrvalid}";
                }
                iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_update,ht));
                if(iret < 0) throw new Exception("msg_dbopfailed");
              } //end if attr_val != oldval
              //else nothing to do
            } else {
              String sql_update = "";
              if(type.compareTo("7") != 0 && type.compareTo("8") != 0) {
                //non list type
                //invalidate
                sql_update =
                "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+
                "AND ID_O={attrvalid}";
              }
              else{
                sql_update =
                "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+
                "AND ID_O={attrvalid}";
              }
              iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_update,ht));
            } //end if attr_val == 'null'
          } //end for
        }  //end if
      } //end if attr eq
      //group membership
      if(ht.get("iseqgroup") == null || (ht.get("iseqgroup") != null && !(Boolean)ht.get("iseqgroup"))) {
          boolean iskiszgongy = false;
          Vector mgr_v = new Vector();
          mgr_v.addElement(new String[] {"isalapa","alapa_mattergroup"});
          mgr_v.addElement(new String[] {"istermek","product_mattergroup"});
          mgr_v.addElement(new String[] {"iskisz","kiszerelo_mattergroup"});
          mgr_v.addElement(new String[] {"isgongy","gongy_mattergroup"});
          mgr_v.addElement(new String[] {"isstoreable","store_mattergroup"});
          mgr_v.addElement(new String[] {"isware","ware_mattergroup"});
          for(int i =0; i < mgr_v.size(); i++)
            if(ht.get(((String[])mgr_v.elementAt(i))[0]) != null) {
              //insert if is not in
              ht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);
              String sql_checkin =
                "SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN "+
                "(SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN "+
                "(SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))";
              ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql_checkin,ht));
              int rowcount = 0;
              while(rs != null && rs.next()) {
                rowcount++;
              }
              //insert record in stk_mgr_i
              if(rs != null && rowcount == 0) {
                String sql_insertgr =
                "INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E)"+
                " SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} "+
                "FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1";
                long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_insertgr,ht));
                //kiszerelo and gongy items also belong to the common kiszgongy group
                if(ret != -1 && (( ((String[])mgr_v.elementAt(i))[0].compareTo("iskisz") == 0 ||
                ((String[])mgr_v.elementAt(i))[0].compareTo("isgongy") == 0) && !iskiszgongy)) {
                  ht.put("groupidc","kiszgongy_mattergroup");
                  rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql_checkin,ht));
                  rowcount = 0;
                  while(rs != null && rs.next()) {
                    rowcount++;
                  }
              //insert record in stk_mgr_i
                  if(rs != null && rowcount == 0) {
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_insertgr,ht));
                    if(ret != -1) {
                      iskiszgongy = true;
                    }
                  }
                }
              }
            } else {
              //invalidate record in stk_mgr_i
              ht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);
              String sql_checkin =
                "SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN "+
                "(SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN "+
                "(SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))";
              ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql_checkin,ht));
              int rowcount = 0;
              while(rs != null && rs.next()) {
                rowcount++;
              }
              if(rs != null && rowcount > 0) {
                String sql_deletegr =
                "UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},"+
                "XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
                "IV = 0 WHERE IV = 1  AND SID_E={mattersid}  AND  ID_G  IN (SELECT A.ID  FROM {session_schema}.STK_MGR A "+
                "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1)";
                SQLE.executeUpdate(dbl_sqltxt.decoder(sql_deletegr,ht));
              }
            }//end of group conditionals
      }//end if iseqgroup

      qr.setStatus("0");
      qr.setSuccess(true);
      c.commit();

    }
    catch(Exception e) {
      sc.log("mod_matter_attr error:",e);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try{
        c.rollback();
      }
      catch(Exception e1) {}
    }
    return qr;
  }

  public QueryResponse stk_dictlist(Connection c,Hashtable ht) {
    return stk_list(c,ht,
    "SELECT IDC AS ID,{lang} AS TITLE,'dict_category' AS ICONNAME,CAST(ID AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_DIC WHERE IP=1 AND IV=1 ORDER BY {lang}",
    "dict_category_hdr",null);
  }

  public QueryResponse stk_dictreglist(Connection c,Hashtable ht) {
    return stk_list(c,ht,
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') "+
    "ORDER BY 3,2","dict_reg_hdr",new String[]{"idc"});
  }

  public QueryResponse stk_dictreglistno(Connection c,Hashtable ht) {
    return stk_list(c,ht,
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') "+
    "ORDER BY 3,2","dict_reg_hdr",new String[]{"idc"});
  }

  public QueryResponse dictreglist_combo(Connection c,Hashtable ht) {
    return combo_list(c,ht,
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST('1' AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}')) UNION "+
    "(SELECT CAST('NULL' AS VARCHAR) AS ID,CAST('' AS VARCHAR) AS TITLE,CAST('0' AS VARCHAR) AS TAG0 "+
     " ) ORDER BY 3,2",new String[]{"idc"},null);
  }

  public QueryResponse get_regfromdic_combo(Connection c,Hashtable ht) {
    return combo_list(c,ht,
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST('1' AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}')) UNION "+
    "(SELECT CAST('NULL' AS VARCHAR) AS ID,CAST('' AS VARCHAR) AS TITLE,CAST('0' AS VARCHAR) AS TAG0 "+
     " ) ORDER BY 3,2",new String[]{"idc"},null);
  }

  public QueryResponse stk_list(Connection c,Hashtable ht,String sqltxt,String title_header,String[] par) {
    QueryResponse qr = new QueryResponse();
    DefaultTableModel out_dtm = null;
    try {
      if(par != null) for(int i=0;i < par.length; i++)
        if(ht.get(par[i]) == null) throw new Exception("empty_parameter");
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      //set sessionid
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      //execute query
      out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);

      //out parameters
      qr.addElement("dtm",out_dtm);
    }
    catch(Exception e) {
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

    /** Partner attributum lap tartalmának lekérése partner idalapján. */
    public QueryResponse stk_get_partnerattr_grid(Connection c, Hashtable ht) {
        return stk_list(
                c,
                ht,
                "select CAST(A.ID AS VARCHAR) AS ID, "
                + "B.{lang} AS TITLE,"
                + "CAST(' ' AS VARCHAR) AS msg_value_hdr,"
                + "CAST('' AS VARCHAR) AS stkpartner_frm_note_hdr "
                + "FROM {session_schema}.STK_PGR_A A,{session_schema}.ALL_REG B WHERE A.ID_REG=B.ID AND A.IV=1 AND A.TY<2 "
                + "AND A.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E={id}) ORDER BY 2",
                "stkpgrattr_frm_name",
                new String[]{"id"});
    }

    /** Matter attributumok lap tartalmának lekérése matter idalapján. */
    public QueryResponse get_mgrattr_table_list(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT CAST(C.ID AS VARCHAR) AS ID,C.TITLE,C.ICONNAME,"
                + "CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS msg_value_header, "
                + "C.multielem_frm_idc,"
                + "CASE WHEN C.TAG0 IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.TAG0 AS VARCHAR) END AS TAG0,TAG1,TAG2,"
                + "TAG3,TAG4,TAG5,TAG6,TAG7 FROM (SELECT B.ATTRID AS ID,B.ATTRNAME AS TITLE,B.ICON AS ICONNAME,A.VAL,"
                + "B.ATTRIDC||'_'||CASE WHEN A.ID IS NULL THEN 'NULL' ELSE CAST(A.ID AS VARCHAR) END AS multielem_frm_idc,"
                + "A.ID AS TAG0,CAST(B.ATTRTY AS VARCHAR) AS TAG1,CAST(B.PRI AS VARCHAR) AS TAG2,A.CMT AS TAG3,"
                + "to_char(A.MD,'{timeformat}') AS TAG4,B.V_FN AS TAG5,B.V_FN_P AS TAG6,B.TN AS TAG7"
                + " FROM (SELECT C.ID AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,"
                + " D.{lang} AS ATTRNAME,C.PRI,"
                + "CASE WHEN C.TN IS NULL THEN '' ELSE C.TN END AS TN"
                + " FROM {session_schema}.STK_MGR_A C JOIN {session_schema}.V_MATTRN D ON C.ID_REG=D.ID"
                + " WHERE C.IV=1 AND C.IP>0 AND (C.TY<3 OR C.TY IN (5,7,8))"
                + " AND C.IC=0 AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={sid} AND IV=1)) B"
                + " LEFT OUTER JOIN (SELECT * FROM {session_schema}.v_stk_mattrv WHERE IV=1 AND SID_E={sid}) A ON B.ATTRID=A.ID_A) C "
                + " ORDER BY TAG7,7,5,2",
                "stkpgrattr_frm_name",
                new String[]{"sid"},
                true);
    }

    /** Multielem értékek módosításához szükséges attribútumok lekérése. */
    public QueryResponse stk_getmultiprop(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT CAST(B.ID AS VARCHAR)||';'||CAST(B.TY AS VARCHAR)||';'||CASE WHEN B.TN IS NULL THEN '' ELSE b.TN END||';'||TRIM(B.V_FN)||';'||B.V_FN_P AS ID,"
                + "D.{lang} AS TITLE,"
                + "B.ICON AS ICONNAME FROM {session_schema}.STK_MGR_A B JOIN {session_schema}.V_MATTRN D ON B.ID_REG=D.ID "
                + "WHERE B.IV=1 AND B.IP>0 AND (B.TY=2 OR B.TY=5 OR B.TY=8) AND B.IC=0 "
                + "AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE SID_E={sid} AND IV=1)",
                "stkpartnertable_frm_attrname",
                new String[]{"sid"},
                true);
    }

    /** Visszaküldi a kiválasztott matter alapadatait. */
    public QueryResponse getmatterdata(Connection c, Hashtable ht) {
        return getdata_list(
                c,
                ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                + "A.N AS stkpartner_frm_name,"
                + "A.CMT AS stkpartner_frm_note,"
                + "A.IC AS stkpartner_frm_icon,"
                + "A.CD AS cikkszam,"
                + "CAST(A.ME AS VARCHAR) AS mennyisegi_egys_id,"
                + "CAST(A.ENV AS VARCHAR) AS kornyezetv_id,"
                + "CAST(A.VTSZ AS VARCHAR) AS vtsz_id, "
                + "CAST(A.TAX AS VARCHAR) AS tax_id,"
                + "to_char(A.MD,'{timeformat}') AS mattermd,"
                + "CAST(A.SID AS VARCHAR) AS mattersid "
                + "FROM {session_schema}.STK_M A WHERE IV = 1 AND A.SID ={sid}",
                new String[]{"sid"},
                0);
    }

    public QueryResponse get_partner_olddatas_list(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT DISTINCT CAST('0' AS VARCHAR) AS ID,A.N AS TITLE,B.NAME AS stkpartner_frm_company_address_hdr,A.IC AS ICONNAME,"
                + "C.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
                + "FROM {session_schema}.STK_P A "
                + "LEFT JOIN (SELECT ID,(((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text "
                + " ELSE stk_p_ad.n::text || ' '::text END || CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text "
                + "ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) "
                + "|| stk_p_ad.u::text) || ' '::text) || stk_p_ad.o::text AS name,SID_E "
                + ",ID_P FROM {session_schema}.STK_P_AD WHERE TY LIKE '1___') "
                + "B ON A.ID=B.ID_P, {session_schema}.LAW_U C  WHERE A.ID_UM=C.ID AND A.SID >1 AND A.SID={partner_sid} "
                + " ORDER BY 6 DESC",
                "stkpartner_frm_name",
                new String[]{"partner_sid"},
                true);
    }

    public QueryResponse get_matter_olddatas_list(Connection c, Hashtable ht) {
        return get_table(
                c,
                ht,
                "SELECT DISTINCT CAST('0' AS VARCHAR) AS ID,A.N AS TITLE,A.CD AS STKMATTER_MFRM_CODE"
                + ", D.{lang} AS stkmatter_mfrm_me,A.IC AS ICONNAME,C.N AS "
                + "msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS "
                + "msg_lastmoddate_hdr "
                + "FROM (SELECT * FROM {session_schema}.STK_M WHERE SID={matter_sid}) A LEFT JOIN {session_schema}.ALL_REG D "
                + "ON A.ME=D.ID, {session_schema}.LAW_U C  WHERE A.ID_UM=C.ID ORDER BY 6 DESC",
                "stkmatter_frm_name",
                new String[]{"matter_sid"},
                true);
    }

    /** Legördülõ lista feltöltése nevekkel. */
    public QueryResponse combo_list(Connection c, Hashtable ht, String sqltxt, String[] par, String sidname) {
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(sqltxt, ht), sidname);
            if (out_ht == null) {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("comboht", out_ht);
        } catch (Exception e) {
            sc.log("error " + sqltxt, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Vezérlõ lista feltöltése nevekkel.
     */
    public QueryResponse comboconnect_list(Connection c, Hashtable ht, String sqltxt, String[] par, String sidname, String connectname) {
        QueryResponse qr = new QueryResponse();
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_comboboxconnect(dbl_sqltxt.decoder(sqltxt, ht), sidname, connectname);
            if (out_ht == null) {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("comboht", out_ht);
        } catch (Exception e) {
            sc.log("error " + sqltxt, e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Javaslo lista feltöltése tablaelemekkel. Ha az automatika elem transzformacioja tiltott,
     * akkor istransform=false.
     */
    public static QueryResponse get_table(Connection c, Hashtable ht, String sqltxt, String title, String[] par, boolean istransform) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String converted = dbl_sqltxt.decoder(sqltxt, ht, istransform);
            out_dtm = SQLE.executeQuery_tableview(converted, title);
            qr.addElement("dtm", out_dtm);
        } catch (Exception e) {
            sc.log("sqltxt=" + sqltxt);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Egy sor lekérése. outpar_type=0 esetén az eredmény a "dataht" elembe kerül, egyébként a válasz ht-jába. */
    public QueryResponse getdata_list(Connection c, Hashtable ht, String sqltxt, String[] par, int outpar_type) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, ht));
            if (out_ht == null) {
                qr.setMsg("msg_no_data");
                qr.setSuccess(false);
            }
            if (outpar_type == 0) {
                qr.addElement("dataht", out_ht);
            } else {
                qr.setHt(out_ht);
            }
        } catch (Exception e) {
            sc.log("getdata error:" + e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Partner megjegyzésének lekérése. */
    public QueryResponse get_partner_note(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;
        String note = "";
        String[] par = new String[]{"sid"};
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,"
                    + "to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,"
                    + "CAST(CD AS VARCHAR) AS stkpartner_frm_fid"
                    + " FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}", ht));
            if (rs == null) {
                note = "";
            } else {
                rs.next();
                note = rs.getString("cmt");
                rs.close();
            }
            qr.addElement("note", note);
        } catch (Exception e) {
            sc.log("get_partner_note error:" + e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public void init_address_sid(Connection c, Hashtable ht) {

        int iCountError = 0;

        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret;
            ResultSet rs;
            Hashtable htCols;

            ht.put("idclist", "'PAR_IS_ADDRESS_GENERATED'");
            htCols = bl_law_mainservices.getparam_datalist(c, ht);
            if ((htCols != null) && (((String) htCols.get("PAR_IS_ADDRESS_GENERATED")).compareTo("0") == 0)) {
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P_AD "
                        + " SET SID_AD=ID WHERE ID_O=-1 ", ht));

                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O=-1", ht));

                if (rs == null) {
                    throw new Exception("stk_first_address_failed");
                }

                while (rs.next()) {
                    String sAddressId = rs.getString("id");
                    iCountError += done_init_address(c, ht, sAddressId, sAddressId, 0);
                }
                rs.close();
                if (iCountError > 0) {
                    sc.log("------------------------------------------------------------------------- "
                            + "init_address_sid - Hib\ufffdk sz\ufffdma:" + iCountError);
                }

                ret = set_paramvalue(c, ht, "PAR_IS_ADDRESS_GENERATED", "1");
                if (ret <= 0) {
                    throw new Exception("stk_set_generated_address_param_failed");
                }
            }
        } catch (Exception e) {
        }
    }

    private int done_init_address(Connection c, Hashtable ht, String sFirstAddressId, String sCurrentAddressId,
            int iParErrorCount) {

        ResultSet rs;
        int iCountError = iParErrorCount;
        int ret;
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        String sAddressId;

        try {
            ht.put("current_id", sCurrentAddressId);
            ht.put("first_id", sFirstAddressId);
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O={current_id}", ht));
            if (rs != null) {
                while (rs.next()) {
                    sAddressId = rs.getString("id");
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.STK_P_AD "
                            + " SET SID_AD={first_id} WHERE ID_O={current_id} ", ht));
                    if (ret <= 0) {
                        iCountError++;
                    }

                    // the recursive call returns the running total it was given plus its own errors
                    iCountError = done_init_address(c, ht, sFirstAddressId, sAddressId, iCountError);
                }
                rs.close();
            }
        } catch (Exception e) {
            iCountError++;
        }
        return iCountError;
    }

    private int set_paramvalue(Connection c, Hashtable ht, String sParamName, String sParamValue) {
        int ret;
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        ht.put("name", sParamName);
        ht.put("val", sParamValue);
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.LAW_PAR_V SET VAL='{val}', ED=to_timestamp('{systemdate}','{timeformat}') "
                + "WHERE IV = 1 AND ID_PAR IN (SELECT id FROM {session_schema}.LAW_PAR WHERE IDC_N='{name}')", ht));
        if (ret <= 0) {
            return -1;
        } else {
            return 0;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // A partner's attribute connections (STK_PGR_AV values, STK_PGR_A_IDV dictionary items) on its
    // valid version, a person's connection to its firm (STK_P.SID_P), the items of a partner group
    // (STK_PGR_I), the partners and matters put in no group (STK_PNGR, STK_MNGR), and the reads of
    // a group property and of a partner. New SQL takes its values as JDBC parameters; only
    // {session_schema} and {timeformat} are filled by the decoder.

    private static PreparedStatement stk_prepare(Connection c, Hashtable ht, String sql, Object... v) throws SQLException {
        PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sql, ht));
        for (int i = 0; i < v.length; i++) ps.setObject(i + 1, v[i]);
        return ps;
    }

    private static int stk_update(Connection c, Hashtable ht, String sql, Object... v) throws SQLException {
        PreparedStatement ps = stk_prepare(c, ht, sql, v);
        try { return ps.executeUpdate(); } finally { ps.close(); }
    }

    private static String stk_value(Connection c, Hashtable ht, String sql, Object... v) throws SQLException {
        PreparedStatement ps = stk_prepare(c, ht, sql, v);
        try {
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally { ps.close(); }
    }

    private static Long stk_long(Hashtable ht, String key) {
        return Long.valueOf(((String) ht.get(key)).trim());
    }

    private static void stk_checkpars(Hashtable ht, String[] pars) throws Exception {
        for (int i = 0; i < pars.length; i++)
            if (ht.get(pars[i]) == null || "".equals(ht.get(pars[i]))) throw new Exception("empty_parameter" + pars[i]);
    }

    private static void stk_autocommit(Connection c) {
        try { c.setAutoCommit(true); } catch (SQLException e) { }
    }

    private static QueryResponse stk_error(QueryResponse qr, Connection c, Exception e, boolean rollback) {
        sc.log("error", e);
        if (rollback) try { c.rollback(); } catch (SQLException e1) { }
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
        return qr;
    }

    // Runs one catalogue text on a partner's valid version: partnerid (the version, ID_E) is taken
    // from partnersid when not given, addressid defaults to -1 (no address) and attrnote to "".
    private QueryResponse stk_partner_attr_connect_run(Connection c, Hashtable ht, String sqltxt, String[] pars, boolean insert) {
        QueryResponse qr = new QueryResponse();
        try {
            stk_checkpars(ht, pars);
            if (ht.get("partnerid") == null) {
                String partnerid = stk_value(c, ht, "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.STK_P WHERE IV=1 AND SID=?", stk_long(ht, "partnersid"));
                if (partnerid == null) throw new Exception("msg_no_data");
                ht.put("partnerid", partnerid);
            }
            ht.put("newentityid", ht.get("partnerid"));
            if (ht.get("addressid") == null) ht.put("addressid", "-1");
            if (ht.get("attrnote") == null) ht.put("attrnote", "");
            ht.put("systemdate", getsysdate((String) ht.get("lang")));
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (insert) {
                long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht));
                if (ret == -1) throw new Exception("msg_dbopfailed");
                qr.addElement("newid", String.valueOf(ret));
            } else {
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
                if (ret <= 0) throw new Exception("msg_data_changed");
            }
            c.commit();
        } catch (Exception e) {
            stk_error(qr, c, e, true);
        } finally {
            stk_autocommit(c);
        }
        return qr;
    }

    /** New text value (attrvalue) of the property attrid for the partner partnersid. */
    public QueryResponse new_stk_partner_attr_connect(Connection c, Hashtable ht) {
        return stk_partner_attr_connect_run(c, ht, dbl_sqltxt.STK_PATTRVAL_NEW, new String[] {"attrid", "partnersid", "attrvalue"}, true);
    }

    /** Changes the text value of the property attrid of the partner's valid version. */
    public QueryResponse mod_stk_partner_attr_connect(Connection c, Hashtable ht) {
        return stk_partner_attr_connect_run(c, ht, dbl_sqltxt.STK_PATTRVAL_MOD_FORATTRID, new String[] {"attrid", "partnersid", "attrvalue"}, false);
    }

    /** Drops the text value attrvalid of the partner. */
    public QueryResponse drop_stk_partner_attr_connect(Connection c, Hashtable ht) {
        return stk_partner_attr_connect_run(c, ht, dbl_sqltxt.STK_PATTRVAL_DROP1, new String[] {"attrvalid", "partnersid"}, false);
    }

    /** New dictionary value (attrvalue: ALL_REG.ID) of the property attrid for the partner. */
    public QueryResponse new_stk_partner_attr_connect_items(Connection c, Hashtable ht) {
        return stk_partner_attr_connect_run(c, ht, dbl_sqltxt.STK_PATTRIDVAL_NEW, new String[] {"attrid", "partnersid", "attrvalue"}, true);
    }

    /** Changes the dictionary value of the property attrid of the partner's valid version. */
    public QueryResponse mod_stk_partner_attr_connect_items(Connection c, Hashtable ht) {
        return stk_partner_attr_connect_run(c, ht, dbl_sqltxt.STK_PATTRIDVAL_MOD_FORATTRID, new String[] {"attrid", "partnersid", "attrvalue"}, false);
    }

    /** Drops the dictionary value attrvalid of the partner. */
    public QueryResponse drop_stk_partner_attr_connect_items(Connection c, Hashtable ht) {
        return stk_partner_attr_connect_run(c, ht, dbl_sqltxt.STK_PATTRIDVAL_DROP1, new String[] {"attrvalid", "partnersid"}, false);
    }

    // The person entityid (STK_P.SID, PS=1) is connected to the firm partnersid (new: a person of
    // no firm; mod: to another firm, ent_lastmd the person's last change; drop: to none). The
    // callers check their parameters before they work out the values v.
    private QueryResponse stk_partner_entity_connect_run(Connection c, Hashtable ht, String sql, Object... v) {
        QueryResponse qr = new QueryResponse();
        try {
            c.setAutoCommit(true);
            int ret = stk_update(c, ht, sql, v);
            if (ret <= 0) throw new Exception("msg_data_changed");
            qr.addElement("md", stk_value(c, ht, "SELECT to_char(MD,'{timeformat}') FROM {session_schema}.STK_P WHERE IV=1 AND SID=?", stk_long(ht, "entityid")));
        } catch (Exception e) {
            stk_error(qr, c, e, false);
        }
        return qr;
    }

    public QueryResponse new_stk_partner_entity_connect(Connection c, Hashtable ht) {
        String[] pars = {"entityid", "partnersid"};
        try { stk_checkpars(ht, pars); } catch (Exception e) { return stk_error(new QueryResponse(), c, e, false); }
        return stk_partner_entity_connect_run(c, ht,
            "UPDATE {session_schema}.STK_P SET SID_P=?,ID_UM=?,MD=to_timestamp(?,'{timeformat}') WHERE IV=1 AND PS=1 AND SID_P IS NULL AND SID=?",
            stk_long(ht, "partnersid"), Long.valueOf(String.valueOf(ht.get("session_userid"))), ht.get("systemdate"), stk_long(ht, "entityid"));
    }

    public QueryResponse mod_stk_partner_entity_connect(Connection c, Hashtable ht) {
        String[] pars = {"entityid", "partnersid", "ent_lastmd"};
        try { stk_checkpars(ht, pars); } catch (Exception e) { return stk_error(new QueryResponse(), c, e, false); }
        return stk_partner_entity_connect_run(c, ht,
            "UPDATE {session_schema}.STK_P SET SID_P=?,ID_UM=?,MD=to_timestamp(?,'{timeformat}') WHERE IV=1 AND PS=1 AND SID=? AND to_char(MD,'{timeformat}')=?",
            stk_long(ht, "partnersid"), Long.valueOf(String.valueOf(ht.get("session_userid"))), ht.get("systemdate"), stk_long(ht, "entityid"), ht.get("ent_lastmd"));
    }

    public QueryResponse drop_stk_partner_entity_connect(Connection c, Hashtable ht) {
        String[] pars = {"entityid", "ent_lastmd"};
        try { stk_checkpars(ht, pars); } catch (Exception e) { return stk_error(new QueryResponse(), c, e, false); }
        return stk_partner_entity_connect_run(c, ht,
            "UPDATE {session_schema}.STK_P SET SID_P=NULL,ID_UM=?,MD=to_timestamp(?,'{timeformat}') WHERE IV=1 AND PS=1 AND SID=? AND to_char(MD,'{timeformat}')=?",
            Long.valueOf(String.valueOf(ht.get("session_userid"))), ht.get("systemdate"), stk_long(ht, "entityid"), ht.get("ent_lastmd"));
    }

    /** Puts the partners entityids into the group groupid. */
    public QueryResponse new_stk_pgr_items(Connection c, Hashtable ht) {
        try { return stk_grattachentity(c, ht, dbl_sqltxt.STK_NEW_PGR_ITEMS); } finally { stk_autocommit(c); }
    }

    /** Takes the partner entityid out of the group groupid, with its values of the group's properties. */
    public QueryResponse drop_stk_pgr_items(Connection c, Hashtable ht) {
        try {
            return stk_grdeattachentity(c, ht, dbl_sqltxt.STK_DROP_PGR_ITEMS, dbl_sqltxt.STK_DROP_PGR_ITEMS_ATTRVAL, dbl_sqltxt.STK_DROP_PGR_ITEMS_ATTRIDVAL);
        } finally { stk_autocommit(c); }
    }

    /** Moves the partner entityid from the group groupid into newgroupid; its values of the old group's properties are dropped. */
    public QueryResponse mod_stk_pgr_items(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            stk_checkpars(ht, new String[] {"groupid", "newgroupid", "entityid", "ent_lastmd"});
            c.setAutoCommit(false);
            int ret = stk_update(c, ht, "UPDATE {session_schema}.STK_PGR_I SET ID_G=?,ID_UM=?,MD=to_timestamp(?,'{timeformat}') "
                + "WHERE IV=1 AND ID_G=? AND SID_E=? AND to_char(MD,'{timeformat}')=? "
                + "AND NOT EXISTS (SELECT 1 FROM {session_schema}.STK_PGR_I B WHERE B.IV=1 AND B.ID_G=? AND B.SID_E=?)",
                stk_long(ht, "newgroupid"), Long.valueOf(String.valueOf(ht.get("session_userid"))), ht.get("systemdate"),
                stk_long(ht, "groupid"), stk_long(ht, "entityid"), ht.get("ent_lastmd"), stk_long(ht, "newgroupid"), stk_long(ht, "entityid"));
            if (ret <= 0) throw new Exception("msg_data_changed");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STK_DROP_PGR_ITEMS_ATTRVAL, ht)) < 0) throw new Exception("msg_dbopfailed");
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STK_DROP_PGR_ITEMS_ATTRIDVAL, ht)) < 0) throw new Exception("msg_dbopfailed");
            c.commit();
        } catch (Exception e) {
            stk_error(qr, c, e, true);
        } finally {
            stk_autocommit(c);
        }
        return qr;
    }

    /** Puts the partner entityid in no group; the new STK_PNGR id comes back as newid. */
    public QueryResponse new_stk_pnongroup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            stk_checkpars(ht, new String[] {"entityid"});
            c.setAutoCommit(true);
            ht.put("nogroupid", stk_value(c, ht, "SELECT CAST(nextval('{session_schema}.S_STK_PNGR') AS VARCHAR)"));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERNOGROUP, ht)) <= 0) throw new Exception("msg_dbopfailed");
            qr.addElement("newid", ht.get("nogroupid"));
        } catch (Exception e) {
            stk_error(qr, c, e, false);
        }
        return qr;
    }

    /** Gives the no-group row nogroupid to the partner entityid. */
    public QueryResponse mod_stk_pnongroup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            stk_checkpars(ht, new String[] {"nogroupid", "entityid"});
            c.setAutoCommit(true);
            int ret = stk_update(c, ht, "UPDATE {session_schema}.STK_PNGR SET SID_E=?,ID_UM=?,MD=to_timestamp(?,'{timeformat}') WHERE IV=1 AND ID=?",
                stk_long(ht, "entityid"), Long.valueOf(String.valueOf(ht.get("session_userid"))), ht.get("systemdate"), stk_long(ht, "nogroupid"));
            if (ret <= 0) throw new Exception("msg_data_changed");
        } catch (Exception e) {
            stk_error(qr, c, e, false);
        }
        return qr;
    }

    /** Drops the no-group row nogroupid. */
    public QueryResponse drop_stk_pnongroup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            stk_checkpars(ht, new String[] {"nogroupid"});
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STK_DROP_PARTNERNOGROUP, ht)) <= 0) throw new Exception("msg_data_changed");
        } catch (Exception e) {
            stk_error(qr, c, e, false);
        }
        return qr;
    }

    /** Data of the partner group property attrid (as stk_pgrgetattrdata). */
    public QueryResponse getdata_stk_pgr_attr(Connection c, Hashtable ht) {
        return stk_grgetattrdata(c, ht, dbl_sqltxt.STK_GETPGRATTR_DATA, "partner");
    }

    /** The same job under another key. */
    public QueryResponse stk_pgr_attr_getdata(Connection c, Hashtable ht) {
        return getdata_stk_pgr_attr(c, ht);
    }

    /** Data of the matter group property attrid (as stk_mgrgetattrdata). */
    public QueryResponse getdata_stk_mgr_attr(Connection c, Hashtable ht) {
        return stk_grgetattrdata(c, ht, dbl_sqltxt.STK_GETMGRATTR_DATA, "matter");
    }

    /** The valid version of the partner sid, as a row (ID, N, CMT, IC, MD, SID, STRID, stkpartner_frm_fid). */
    public QueryResponse stk_partner_getdata(Connection c, Hashtable ht) {
        return getdata_list(c, ht, dbl_sqltxt.STK_PARTNER_GETDATA, new String[] {"sid"}, 1);
    }

    /** The matters put in no group (STK_MNGR), as stk_pgrgetnogrouplist lists the partners. */
    public QueryResponse stk_mgrgetnogrouplist(Connection c, Hashtable ht) {
        return stk_grgetnogrouplist(c, ht, "SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CD AS umassk_mattercode,A.CMT AS stkpartner_frm_note_hdr,A.IC AS ICONNAME "
            + "FROM {session_schema}.STK_M A JOIN {session_schema}.STK_MNGR B ON A.SID=B.SID_E WHERE A.IV=1 AND B.IV=1 ORDER BY 2,1", "stkpartner_frm_name");
    }

    /** Puts the matters entityids in no group. */
    public QueryResponse stk_matterattachnogroup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] in_entityids = (String[]) ht.get("entityids");
        try {
            if (in_entityids == null) throw new Exception("empty_parameter");
            c.setAutoCommit(false);
            for (int i = 0; i < in_entityids.length && in_entityids[i] != null; i++) {
                int ret = stk_update(c, ht, "INSERT INTO {session_schema}.STK_MNGR (ID,SID_E,ID_U,ID_UM,ED,MD,IV) "
                    + "VALUES (nextval('{session_schema}.S_STK_MNGR'),?,?,?,to_timestamp(?,'{timeformat}'),to_timestamp(?,'{timeformat}'),1)",
                    Long.valueOf(in_entityids[i].trim()), Long.valueOf(String.valueOf(ht.get("session_userid"))),
                    Long.valueOf(String.valueOf(ht.get("session_userid"))), ht.get("systemdate"), ht.get("systemdate"));
                if (ret <= 0) throw new Exception("msg_dbopfailed");
            }
            c.commit();
        } catch (Exception e) {
            stk_error(qr, c, e, true);
        } finally {
            stk_autocommit(c);
        }
        return qr;
    }

    /** The matters entityids are regrouped: their no-group rows are dropped. */
    public QueryResponse stk_mgrregroup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] in_entityids = (String[]) ht.get("entityids");
        try {
            if (in_entityids == null) throw new Exception("empty_parameter");
            c.setAutoCommit(false);
            int sum = 0;
            for (int i = 0; i < in_entityids.length && in_entityids[i] != null; i++)
                sum += stk_update(c, ht, "UPDATE {session_schema}.STK_MNGR SET ID_UD=?,ID_UM=?,XD=to_timestamp(?,'{timeformat}'),MD=to_timestamp(?,'{timeformat}'),IV=0 WHERE IV=1 AND SID_E=?",
                    Long.valueOf(String.valueOf(ht.get("session_userid"))), Long.valueOf(String.valueOf(ht.get("session_userid"))),
                    ht.get("systemdate"), ht.get("systemdate"), Long.valueOf(in_entityids[i].trim()));
            if (sum <= 0) throw new Exception("msg_dbopfailed");
            c.commit();
        } catch (Exception e) {
            stk_error(qr, c, e, true);
        } finally {
            stk_autocommit(c);
        }
        return qr;
    }
}
