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

}
