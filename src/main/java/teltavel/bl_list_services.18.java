package teltavel;
import datastore.a_TableCellData;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services {


	static prov_Logger sc;







	public QueryResponse simplepricerulelist(Connection c, Hashtable ht) {
		QueryResponse qr = null;
		try {


			String in_pars = (String) ht.get("pars");
			String[] sa = in_pars.split(";");

			String level = (String) ht.get("level");

			if (level == null) {
				level = "1";
				ht.put("level", level);
			}

			Hashtable tvpht = new Hashtable();
			storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			
			Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_simplepricerulelist;" + level);
			
			if (level.compareTo("1") == 0)
			{
				try {

					if (sa == null) {
						throw new java.lang.Exception("empty_parameter");
					}
					if (sa.length < 2) {
						throw new java.lang.Exception("empty_parameter");
					}
					String bd = sa[0];
					String ed;
					try {
						ed = sa[1];
					} catch (Exception e) {
						ed = "";
					}

					if (bd == null) {
						throw new java.lang.Exception("empty_parameter");
					}

					ht.put("bd", bd);
					ht.put("ed", ed);
				} catch (Exception e) {
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);

					qr.setStatus("4");

					return qr;
				}

			
				DefaultTableModel dtm = new DefaultTableModel();

				dtm.setColumnIdentifiers(new String[]{
					  "stkpartner_frm_name", "stkmatter_frm_name", "stkmatter_mfrm_code", "stkmatter_mfrm_me", "multielem_frm_pack", "multielem_frm_quality", "multielem_frm_price", "umasskf_frm_sskf_pz_id", "msg_datebegin", "msg_dateend", "msg_lastmoddate_hdr", "msg_userlastmod_hdr", "multielem_frm_note", "orderitem_id_pmatter", "orderitem_pmatter_code"});




				
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

				SQLE.setSessionid((String) ht.get("session_sessionid"));

				String direction = (String) ht.get("direction");
				if (direction.compareTo("0") == 0) {
					ht.put("tablename", "PRC_RL");
				} else {
					ht.put("tablename", "PRC_RL_D");
				}

				ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * \n"
					  + "FROM (SELECT '12;{colname}#{bd};{ed};' || CAST(M.SID AS VARCHAR)||';'|| CAST(A.SID_P AS VARCHAR) AS ID,P.N AS stkpartner_frm_name,'{tag0}' AS TAG0, M.N AS stkmatter_frm_name,\n"
					  + "     CASE WHEN M.CD IS NULL THEN '' ELSE M.CD END AS stkmatter_mfrm_code,ME.{lang}    AS stkmatter_mfrm_me,CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality,A.PR AS multielem_frm_price,B.{lang} AS umasskf_frm_sskf_pz_id,to_char(A.ED,'{timeformat}') AS msg_datebegin,to_char(A.XD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,A.CMT AS msg_note_hdr,COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz\n"
					  + "     FROM (SELECT * FROM {session_schema}.{tablename} WHERE IV=1 AND ({valuta_id}=0 OR ID_CUR={valuta_id}) AND ({quality_id}=0 OR ID_QL_REG={quality_id}) AND ((TRIM('{pack}')='') OR (TRIM('{pack}')<>'' AND SID_PCK IS NOT NULL)) AND TY=0  \n"
					  + "           AND ED<=to_timestamp('{ed} 23:59:59','{timeformat}') AND (XD>to_timestamp('{ed} 00:00:00','{timeformat}') OR XD IS NULL)) A \n"
					  + "     JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7 AND ({valuta_id}=0 OR ID={valuta_id})) B ON A.ID_CUR=B.ID \n"
					  + "     JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID \n"
					  + "     LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{matter}%') AND (UPPER(CD) LIKE UPPER('{mattercode}%') OR (TRIM('{mattercode}')='' AND CD IS NULL)) ) M ON A.SID_M=M.SID \n"
					  + "     LEFT JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst WHERE UPPER(N) LIKE UPPER('%{pack}%')) PCK ON A.SID_PCK=PCK.SID \n"
					  + "     LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=25 AND ({quality_id}=0 OR ID={quality_id})) Q ON A.ID_QL_REG=Q.ID  \n"
					  + "     LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=13) ME ON M.ME=ME.ID \n"
					  + "     LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst WHERE UPPER(N) LIKE UPPER('%{partner}%')) P ON A.SID_P=P.SID \n"
					  + "     LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID=A.SID_P\n"
					  + ") A WHERE (TRIM('{matter}')='' OR (TRIM('{matter}')<>'' AND stkmatter_frm_name IS NOT NULL)) AND (TRIM('{partner}')='' OR (TRIM('{partner}')<>'' AND stkpartner_frm_name IS NOT NULL)) AND (TRIM('{pack}')='' OR (TRIM('{pack}')<>'' AND multielem_frm_pack<>'')) ORDER BY stkmatter_frm_name", ht, false));
				while (rs.next()) {
					Vector v_row = new Vector();

					Object o = null;
					String id = rs.getString("id");


					String s = "";
					String[] tags = new String[4];
					tags[0] = rs.getString("tag0");
					tags[1] = rs.getString("stkmatter_frm_name");
					tags[2] = rs.getString("stkpartner_frm_name");
					tags[3] = "";

					tags[0] = (tags[0] == null) ? "" : tags[0];
					tags[1] = (tags[1] == null) ? "" : tags[1];
					tags[2] = (tags[2] == null) ? "" : tags[2];

					

					s = rs.getString("stkpartner_frm_name");
					a_TableCellData cdata = new a_TableCellData(id, s);
					cdata.setTags(tags);
					v_row.addElement(cdata);
					
					
					
					
					o = rs.getObject("stkmatter_frm_name");
					v_row.addElement(o);

					o = rs.getObject("stkmatter_mfrm_code");
					v_row.addElement(o);

					o = rs.getObject("stkmatter_mfrm_me");
					v_row.addElement(o);

					s = rs.getString("multielem_frm_pack");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("multielem_frm_quality");
					v_row.addElement(((s == null) ? "" : s));

					o = rs.getObject("multielem_frm_price");
					v_row.addElement(o);

					o = rs.getObject("umasskf_frm_sskf_pz_id");
					v_row.addElement(o);

					s = rs.getString("msg_datebegin");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_dateend");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_lastmoddate_hdr");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_userlastmod_hdr");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("msg_note_hdr");
					v_row.addElement(((s == null) ? "" : s));

					// pmatter
					s = rs.getString("pmattername");
					v_row.addElement(((s == null) ? "" : s));

					s = rs.getString("pmattercikksz");
					v_row.addElement(((s == null) ? "" : s));

					dtm.addRow(v_row);
				}

				if (rs != null) {
					rs.close();
				}

				qr = new QueryResponse();
				qr.addElement("dtm", dtm);
				
		}
        
        else if (level.compareTo("122") == 0) {
				ht.put("curid", "32");
				ht.put("partnersid", sa[3]);
				ht.put("bd", "");
				ht.put("ed", "");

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

				Hashtable par_langht = (Hashtable) bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));
				String title = "msg_name_hdr";

				String sqltxt = "/*partner neve*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) "
					  + "UNION /*cimek*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE "
					  + " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "
					  + "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' "
					  + "WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 "
					  + "FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) "
					  + "UNION /*nem peldany skalar*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
					  + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "
					  + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  "
					  + "LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) "
					  + "UNION /*dolgozok tulajdonsagai*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "
					  + "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "
					  + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "
					  + "WHERE CP.SID=C.SID_E) "
					  + "UNION /*dolgozok*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) "
					  + "UNION /*partner csoportok*/"
					  + "(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) "
					  + " ORDER BY 4,6,2";


				if (sqltxt != null) {
					qr = get_table(c, ht, sqltxt, title, null);
				}
            }
        
            else if (level.compareTo("132") == 0) {
				Hashtable parht = new Hashtable();

				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name", "Matter Name");
				ht.put("stkmatter_mfrm_me", "Unit");

				ht.put("stkmatter_mfrm_tax", "Tax Rate");

				ht.put("stkmatter_mfrm_vtsz", "Trade Id");
				ht.put("stkmatter_mfrm_code", "Article number");

				Hashtable par_langht = (Hashtable) bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				ht.put("bd", "");
				ht.put("ed", "");
				ht.put("curid", "32");
				ht.put("mattersid", sa[2]);

				String title = "msg_name_hdr";

				String sqltxt = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "
					  + "UNION "
					  + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
					  + "UNION "
					  + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
					  + "UNION "
					  + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       FROM {session_schema}.STK_MGR_A AA       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid}           UNION            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            FROM {session_schema}.STK_MGR_A_IDV AV           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )"
					  + " ORDER BY 4,2";


				if (sqltxt != null) {
					qr = get_table(c, ht, sqltxt, title, null);
				}
			}

			if (qr != null && v_tvp != null) {
				qr.addElement("v_tvp", v_tvp);
			}
		} catch (Exception e) {
			sc.log("listpricelist error", e);
			qr = new QueryResponse();
			qr.setMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);

			qr.setStatus("4");

		}
		return qr;
	}






}
