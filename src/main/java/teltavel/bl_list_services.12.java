package teltavel;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services {

	static prov_Logger sc;	

	
	
    /////////////////////ORDERIN NYITVA_mennyi nyitva///////////////////////////////
    public QueryResponse orderinworklist(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        try{
            ht.put("nameonly","%");
            ht.put("name","%");
            ht.put("search_name","%");
            ht.put("search_condition","");
            ht.put("search_condition_new","");
            
            String in_pars = (String)ht.get("pars");
            String sa[] = in_pars.split(";");

            String level = (String)ht.get("level");
            if (level == null) {
                level="1";
                ht.put("level","1");
            }

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);

            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_orderinworklist;" + level);


            /////////////////////////////////////////nyitott orderin tetelek listaja  /////////////////////////////////
            if (level.compareTo("1") == 0) {
				try {
					if (sa == null) {
						throw new Exception("empty_parameter");
					}
					if (sa.length < 2) {
						throw new Exception("empty_parameter");
					}

					String bd = sa[0];
					String ed = sa[1];

					if (bd == null || ed == null) {
						throw new Exception("empty_parameter");
					}

					ht.put("bd", bd.replace("'", "''"));
					ht.put("ed", ed.replace("'", "''"));

				} catch (Exception e) {
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				Hashtable paramht= new Hashtable();
				paramht.put("lang",ht.get("lang"));
				paramht.put("idc","PAR_PARTNER_PHONEPROP");
				String phone_attrid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
				if(phone_attrid==null) phone_attrid="1";
				ht.put("phonepropid",phone_attrid);
				paramht.put("idc","PAR_PARTNER_PHONEPROP");
				String fax_attrid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
				if(fax_attrid==null) fax_attrid="1";
				ht.put("faxpropid",fax_attrid);


                String title = "order_frm_szs_lkp";
                String sqltxt = "SELECT "
										+ "'12;#{bd};{ed};'||CAST(VP.SID AS VARCHAR) AS ID, "									
					                    + "CAST(FT.NR_Y AS VARCHAR)||'/'||FT.NR_C||'/'||CASE WHEN FT.NR IS NULL THEN '' ELSE FT.NR END AS TITLE ,"
					                    + "CASE WHEN FT.C1=0 THEN 'empty' WHEN FT.C1=1 THEN 'sample' WHEN FT.C1=2 THEN 'prodreturn' WHEN FT.C1=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"
					                    + "VP.N AS stkpartner_frm_name,"
					                    + "((((CASE WHEN stk_p_ad.n='' THEN CAST('' AS VARCHAR) ELSE stk_p_ad.n || ' ' END || CASE WHEN stk_p_ad.z='' THEN CAST('' AS VARCHAR) ELSE stk_p_ad.z ||' ' END) || stk_p_ad.v) || CAST(' ' AS VARCHAR)) || stk_p_ad.u)  AS id_addressc, "
					
					                    + "stk_p_ad.M AS stkadress_frm_megye, "
					                    
					                    + "PH.VAL AS id_phonec,"
					                    + "FX.VAL AS id_faxc,"
					
					                    + "to_char(FT.DOR,'{dateformat}') AS date_order, "
					                    + "to_char(FT.DC,'{dateformat}') AS date_carry,"
					                    
					                    + "M.N AS stkmatter_frm_name,"
					                    + "CASE WHEN M.CD IS NOT NULL THEN M.CD ELSE CAST('' AS VARCHAR) END AS stkmatter_frm_code,"
					                    + "VP.N AS TAG0,"
					                    + "FT.NETO AS orditem_frm_men, "
					                    + "CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, "
					                    + "FT.NET_PCK AS orditem_frm_kszdb,"
				
					                    + "STREG.{lang} AS orderstatus "
				
					                    + "FROM (SELECT T.*,F.* FROM (SELECT ID,ID_OH,SID_M,NETO,NET_PCK,SID_MPCK,C1,IV FROM {session_schema}.ORD_OIC) T  JOIN (SELECT ID AS ID_H,DOR,DC,SID_PC,ID_AC,ID_PHC,ID_FXC,ST,NR_Y,NR_C,NR FROM {session_schema}.v_orderin WHERE  ST='0' OR ST='1' OR ST='2') F ON F.ID_H = T.ID_OH AND T.IV=1 AND (F.ST<>'2' OR (F.ST='2' AND T.ID NOT IN (SELECT ID_OI FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL OR ID_MH IS NOT NULL))))) FT "
				
					                    + "JOIN (SELECT * FROM  {session_schema}.v_stk_matter_lst) M ON FT.SID_M = M.SID  "
					                    + "JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = FT.SID_PC "
					                    + "LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE IV=1) P2 ON FT.SID_MPCK = P2.SID "
				
					                    + "LEFT JOIN {session_schema}.stk_p_ad ON stk_p_ad.id=FT.ID_AC "
  					                    + "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_A={phonepropid}) PH ON PH.ID=FT.ID_PHC "
				
  					                    + "LEFT  JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_A={faxpropid}) FX ON FX.ID=FT.ID_FXC "
				
					                    + "LEFT JOIN (SELECT {lang},IDC FROM ALL_REG WHERE ID_DIC=47) STREG ON FT.ST=STREG.IDC " //orderberkezés allapota
				
					                    + "ORDER BY 2";
				
                qr = get_table(c, ht, sqltxt, title, null);

            }
            /////////////////////////////////////////csoportok partnerei vagy egy kivalasztott partner adatai///////////////////////////////
            if (level.compareTo("122") == 0) {

                ht.put("curid","32");
                ht.put("partnersid",String.valueOf(Long.parseLong(sa[2].trim())));
                ht.put("bd","");
                ht.put("ed","");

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

                Hashtable par_langht = bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));

                String title = "msg_name_hdr";
                String sqltxt = 
                
                "/*partner neve*/"+
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr," +
                "'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) " +



                "UNION "+
                "/*cimek*/"+
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  "+
                "WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' "+
                "WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                "WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' "+
                "WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' "+
                "WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
                "WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                "WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
                "WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                "WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
                "WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                "WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
                "WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"+
                "WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                "ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 " +
                "FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) " +

                
                "UNION " + 
                
                "/*nem peldany skalar*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ," + 
                "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr," + 
                "ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 " +
                " FROM " +
                "(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI " + 
                "FROM {session_schema}.STK_PGR_A AA " + 
                "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN " + 
                "(SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN " + 
                "(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C " + 
                "ON B.ATTR_ID=C.ATTR_ID " + 
                " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) " +
                
                
				"UNION "+
				
				"/*dolgozok tulajdonsagai*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr," + 
                "'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM " + 
                "(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  " + 
                "{session_schema}.STK_PGR_A AA " + 
                "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND " + 
                "AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B " + 
                "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 " + 
                "AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C " + 
                "ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP " + 
                "WHERE CP.SID=C.SID_E) " +
				
				"UNION "+

	            "/*dolgozok*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr," +
                "'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) " +

				"UNION "+

	            "/*partner csoportok*/" +
                "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr," + 
                "'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A" +
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 " +
                "JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) " +

                " ORDER BY 4,6,2";
                if (sqltxt != null)
                    qr = get_table(c, ht, sqltxt, title, null);

            }
            
            if (qr != null && v_tvp != null) {
                qr.addElement("v_tvp",v_tvp);
            }


        } catch (Exception e) {
            sc.log("partnerlist error",e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
	
	

}
