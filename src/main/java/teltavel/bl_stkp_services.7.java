package teltavel;

import datastore.stk_addrent;
import datastore.stk_address;
import datastore.stk_entity;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services {
	static prov_Logger sc;

	 public QueryResponse get_address(Connection c,Hashtable ht){
		QueryResponse qr = new  QueryResponse();
        String par[]={"sid_ad"};
        String strsqlSelect = "";
		stk_address stkaddress=new stk_address();



        try {
		    if (par != null)
		        for (int i=0;i<par.length;i++){
		            if (ht.get(par[i]) == null)
		            throw new Exception("empty_parameter");
		        }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));
             strsqlSelect ="SELECT CAST(AD.ID AS VARCHAR) AS ID,"+
                    "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
                    "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
                    "AD.N AS ADDRNAME,"+
                    "AD.Z AS ZIP,"+
                    "AD.V AS CITY,"+
                    "AD.U AS STREET,"+
                    "AD.O AS COUNTRY,"+
                    "AD.M AS COUNTY,"+
                    "AD.S AS STATE,"+
                    "AD.CMT AS NOTE,"+
                    "to_char(AD.ED,'{timeformat}') AS ED,"+
                    "to_char(AD.MD,'{timeformat}') AS MD,"+
                    "to_char(AD.XD,'{timeformat}') AS XD," +
                    "CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
                    "CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
                    "CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+
                    "CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
                    "CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
                    "CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
                    "CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
                    "CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
                    "CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
                    "substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code "+
                "FROM {session_schema}.STK_P_AD AD "+
                "LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O "+
                "WHERE AD.IV = 1 AND AD.SID_AD = {sid_ad} "+
                "ORDER BY 5,4";
             strsqlSelect=dbl_sqltxt.decoder(strsqlSelect,ht);
            ResultSet rs = SQLE.executeQuery(strsqlSelect);
            if (rs == null)
                throw new Exception("msg_dbopfailed");
            Vector<String> vresBuffer = new Vector<String>();
            if (rs.next())
            {
                stkaddress.db_id=rs.getString("id");
                stkaddress.db_id_partner=rs.getString("idpartner");
                stkaddress.db_sid_partner=rs.getString("sidpartner");
                stkaddress.db_addrname=rs.getString("addrname"); stkaddress.db_addrname=(stkaddress.db_addrname!=null) ? stkaddress.db_addrname:"";
                stkaddress.db_note=rs.getString("note"); stkaddress.db_note=(stkaddress.db_note!=null) ? stkaddress.db_note:"";
                stkaddress.db_zip=rs.getString("zip"); stkaddress.db_zip=(stkaddress.db_zip!=null) ? stkaddress.db_zip:"";
                stkaddress.db_city=rs.getString("city"); stkaddress.db_city=(stkaddress.db_city!=null) ? stkaddress.db_city:"";
                stkaddress.db_street=rs.getString("street"); stkaddress.db_street=(stkaddress.db_street!=null) ? stkaddress.db_street:"";
                stkaddress.db_county=rs.getString("county"); stkaddress.db_county=(stkaddress.db_county!=null) ? stkaddress.db_county:"";
                stkaddress.db_country=rs.getString("country"); stkaddress.db_country=(stkaddress.db_country!=null) ? stkaddress.db_country:"";
                stkaddress.db_state=rs.getString("state"); stkaddress.db_state=(stkaddress.db_state!=null) ? stkaddress.db_state:"";
                stkaddress.db_iscomp=rs.getString("iscomp"); stkaddress.db_iscomp=(stkaddress.db_iscomp!=null) ? stkaddress.db_iscomp:"";
                stkaddress.db_iscarry=rs.getString("iscarry"); stkaddress.db_iscarry=(stkaddress.db_iscarry!=null) ? stkaddress.db_iscarry:"";
                stkaddress.db_isbill=rs.getString("isbill"); stkaddress.db_isbill=(stkaddress.db_isbill!=null) ? stkaddress.db_isbill:"";
                stkaddress.db_ismail=rs.getString("ismail") ;stkaddress.db_ismail=(stkaddress.db_ismail!=null) ? stkaddress.db_ismail:"";
                stkaddress.db_effectdate=rs.getString("ed");
                stkaddress.db_lastmoddate=rs.getString("md");
                stkaddress.db_expdate=rs.getString("xd") ;
                stkaddress.db_id_usercreat=rs.getString("id_u");
                stkaddress.db_id_usermod=rs.getString("id_um");
                stkaddress.db_id_userdel=rs.getString("id_ud");
                stkaddress.db_sid_address=rs.getString("sid_address");
                stkaddress.db_country_code=rs.getString("country_code");
            }
            rs.close();
            qr.addElement("address",stkaddress);
        }catch (Exception e) {
            sc.log("get_address error: ",e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
         }
      return qr;
    }

    public QueryResponse stkp_getgrouppartner_addrent(Connection c,Hashtable ht){
		QueryResponse qr = new  QueryResponse();
		Hashtable<String, stk_addrent> out_ht = new Hashtable<String, stk_addrent>();
        stk_addrent addrent=null;
        stk_entity entity=null;stk_address stkaddress;Vector addresses=null;
        String par[]={"groupid"};
		String strsql = "";
		String id_defgroup = null;
		String id_billgroup = null;
		String id_phoneprop = null;
		String id_faxprop = null;
		String id_emailprop = null;




        try {
		    if (par != null)
		        for (int i=0;i<par.length;i++){
		            if (ht.get(par[i]) == null)
		            throw new Exception("empty_parameter");
		        }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			strsql="SELECT CAST(ID AS VARCHAR) AS ID," +
                    "N," +
                    "CMT ," +
                    "IC," +
                    "CAST(SID AS VARCHAR) AS SID," +
                    "to_char(ED,'{timeformat}') AS ED," +
                    "to_char(MD,'{timeformat}') AS MD," +
                    "to_char(XD,'{timeformat}') AS XD," +
                    "CAST(ID_U AS VARCHAR) AS ID_U," +
                    "CAST(ID_UM AS VARCHAR) AS ID_UM," +
                    "CAST(ID_UD AS VARCHAR) AS ID_UD," +
                    "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON," +
                    "CAST(SID_P AS VARCHAR) AS SID_P," +
                    "CAST(ID_PAD AS VARCHAR) AS ID_PAD " +
                "FROM {session_schema}.STK_P WHERE IV = 1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID = {groupid})";
            strsql=dbl_sqltxt.decoder(strsql,ht);
            ResultSet rsp = SQLE.executeQuery(strsql);
            if (out_ht == null)
                throw new Exception("msg_dbopfailed");

            while (rsp.next()) {
                entity=new stk_entity();
                entity.db_id=rsp.getString("id");
                entity.db_sid=rsp.getString("sid");
                entity.db_name=rsp.getString("n");
                entity.db_note=rsp.getString("cmt");
                entity.db_iconname=rsp.getString("ic");
                entity.db_effectdate=rsp.getString("ed");
                entity.db_lastmoddate=rsp.getString("md");
                String s=rsp.getString("xd"); entity.db_expdate=(s == null || s.compareTo("")==0) ? null:s;
                entity.db_id_usercreat=rsp.getString("id_u");
                entity.db_id_usermod=rsp.getString("id_um");
                s=rsp.getString("id_ud"); entity.db_id_userdel=(s == null || s.compareTo("")==0) ? null:s;

                ht.put("sid",entity.db_sid);
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(AD.ID AS VARCHAR) AS ID," +
                                    "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS," +
                                    "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER," +
                                    "AD.N AS ADDRNAME," +
                                    "AD.Z AS ZIP," +
                                    "AD.V AS CITY," +
                                    "AD.U AS STREET," +
                                    "AD.O AS COUNTRY," +
                                    "AD.M AS COUNTY," +
                                    "AD.S AS STATE," +
                                    "AD.CMT AS NOTE," +
                                    "to_char(AD.ED,'{timeformat}') AS ED," +
                                    "to_char(AD.MD,'{timeformat}') AS MD," +
                                    "to_char(AD.XD,'{timeformat}') AS XD," +
                                    "CAST(AD.ID_U AS VARCHAR) AS ID_U," +
                                    "CAST(AD.ID_UM AS VARCHAR) AS ID_UM," +
                                    "CAST(AD.ID_UD AS VARCHAR) AS ID_UD, " +
                                    "CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP," +
                                    "CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL," +
                                    "CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY," +
                                    "CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL," +
                                    "CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER," +
                                    "CAST(AD.SID_AD AS VARCHAR) AS SID_AD," +
                                    "substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code " +
                                "FROM {session_schema}.STK_P_AD AD " +
                                "LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O " +
                                "WHERE AD.IV = 1 AND AD.SID_E = {sid} "+
                                "ORDER BY 5,4",ht));
                if (rs == null)
                            throw new Exception("msg_dbopfailed");
                            addresses = new Vector();
                while (rs.next()) {
                    stkaddress = new stk_address();
                    stkaddress.db_id=rs.getString("id");
                    stkaddress.db_sid_address=rs.getString("sid_ad");
                    stkaddress.db_id_partner=rs.getString("idpartner");
                    stkaddress.db_sid_partner=rs.getString("sidpartner");
                    stkaddress.db_addrname=rs.getString("addrname"); stkaddress.db_addrname=(stkaddress.db_addrname!=null) ? stkaddress.db_addrname:"";
                    stkaddress.db_note=rs.getString("note"); stkaddress.db_note=(stkaddress.db_note!=null) ? stkaddress.db_note:"";
                    stkaddress.db_zip=rs.getString("zip"); stkaddress.db_zip=(stkaddress.db_zip!=null) ? stkaddress.db_zip:"";
                    stkaddress.db_city=rs.getString("city"); stkaddress.db_city=(stkaddress.db_city!=null) ? stkaddress.db_city:"";
                    stkaddress.db_street=rs.getString("street"); stkaddress.db_street=(stkaddress.db_street!=null) ? stkaddress.db_street:"";
                    stkaddress.db_county=rs.getString("county"); stkaddress.db_county=(stkaddress.db_county!=null) ? stkaddress.db_county:"";
                    stkaddress.db_country=rs.getString("country"); stkaddress.db_country=(stkaddress.db_country!=null) ? stkaddress.db_country:"";
                    stkaddress.db_state=rs.getString("state"); stkaddress.db_state=(stkaddress.db_state!=null) ? stkaddress.db_state:"";
                    stkaddress.db_iscomp=rs.getString("iscomp"); stkaddress.db_iscomp=(stkaddress.db_iscomp!=null) ? stkaddress.db_iscomp:"";
                    stkaddress.db_iscarry=rs.getString("iscarry"); stkaddress.db_iscarry=(stkaddress.db_iscarry!=null) ? stkaddress.db_iscarry:"";
                    stkaddress.db_isbill=rs.getString("isbill"); stkaddress.db_isbill=(stkaddress.db_isbill!=null) ? stkaddress.db_isbill:"";
                    stkaddress.db_ismail=rs.getString("ismail") ;stkaddress.db_ismail=(stkaddress.db_ismail!=null) ? stkaddress.db_ismail:"";
                    stkaddress.db_effectdate=rs.getString("ed");
                    stkaddress.db_lastmoddate=rs.getString("md");
                    stkaddress.db_expdate=rs.getString("xd") ;
                    stkaddress.db_id_usercreat=rs.getString("id_u");
                    stkaddress.db_id_usermod=rs.getString("id_um");
                    stkaddress.db_id_userdel=rs.getString("id_ud");
                    stkaddress.db_country_code=rs.getString("country_code");
                    addresses.add(stkaddress);
                }
                rs.close();
                addrent = new stk_addrent();
                addrent.ent = entity;
                addrent.addresses = addresses;
            }
            rsp.close();
            qr.addElement("partnerdata",entity);

        }catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

}
