package teltavel;
import datastore.lab_certattr;
import datastore.lab_certhead;
import datastore.lab_certificate;
import datastore.lab_certitem;
import datastore.stk_address;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services
{
    static prov_Logger sc;

    public QueryResponse measure_mubizgeneralas(Connection c,Hashtable ht)throws Exception{
		QueryResponse qr= new QueryResponse();

		Hashtable cht= new Hashtable();
		String partnersid   = (String)ht.get("partnersid");
		String head_id      = (String)ht.get("headid");
        String sacid        = null;

		Vector v_msg        = new Vector();
		boolean iscommit    = false;

		try{
			iscommit	= (ht.get("iscommit")==null||((String)ht.get("iscommit")).compareTo("0")!=0);
			sc.log(iscommit?"iscommit=true":"iscommit=false");

			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null)
				systemdate= new String("NOW()");
			ht.put("systemdate", systemdate);

			if(iscommit)
				c.setAutoCommit(false);

			dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			lab_certhead certhead	= new lab_certhead();
			Hashtable pht			= new Hashtable();
			bl_stkp_services stksrv	= new bl_stkp_services();
			stk_partner_utility stkutil			= new stk_partner_utility();
			new bl_ofiout_services();

			storeSessionParam(ht,pht);
			pht.put("lang", ht.get("lang"));
			pht.put("session_userid", ht.get("session_userid"));
			stk_partner_fulldata custdata	= stksrv.getpartnerfulldata(c,pht,partnersid);
			stk_partner_fulldata firmdata	= stksrv.getpartnerfulldata(c,pht,"1");

			if(custdata.db_id==null)
				throw new Exception("msg_missing_partnerdata");

			certhead.db_name_partnerc			= custdata.db_name==null?"":custdata.db_name;
			certhead.db_fid_partners			= custdata.db_fid==null?"NULL":custdata.db_fid;
			certhead.db_sid_partnerc			= partnersid;

			String address= "";
			stk_address addr= (custdata.addresses!=null && custdata.addresses.size()>0)?
				stkutil.getFirmAddress(custdata.addresses):null;
			if(addr!=null)
				address=addr.getTitle();
			certhead.db_address_partnerc		= address;
			certhead.db_certdoc_number			= bl_dict_services.getlangname(c,ht,"mb_frm_title");
            certhead.db_certdoc_number			= certhead.db_certdoc_number==null?"":certhead.db_certdoc_number;
			certhead.db_note					= "";
			certhead.db_ref						= "";
			certhead.db_sid_partners			= "1";
			certhead.db_name_partners			= firmdata.db_name==null?"":firmdata.db_name;
			certhead.db_address_partners		= (firmdata.addresses!=null && firmdata.addresses.size()>0)?
				stkutil.getFirmAddress(firmdata.addresses).getTitle():"";

			certhead.db_generate_date			= systemdate;
			certhead.db_note					= "";
			certhead.db_lastmoddate				= systemdate;
			certhead.db_id_usermod				= (String)ht.get("session_userid");
			certhead.db_langname				= (String)ht.get("certlang");

			cht= certhead.getHt();
			if(cht==null)
				throw new Exception("empty_parameter");

			new bl_stkp_services();
			Hashtable paramht				= new Hashtable();
			String    certdocnumber			= null;
			storeSessionParam(ht,paramht);

			paramht.put("sid", "1");
			paramht.put("idc", "PAR_LAB_CERTDOCNUMBER");
			certdocnumber=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

			storeSessionParam(ht,cht);
			cht.put("generate_date",ht.get("systemdate"));
            cht.put("note","");

			cht.put("langname",ht.get("lang"));
			cht.put("sid_partnerc",certhead.db_sid_partnerc);
			cht.put("name_partnerc",certhead.db_name_partnerc);
			cht.put("address_partnerc",certhead.db_address_partnerc);
			cht.put("certdoc_number",certdocnumber);
			cht.put("ref","");

			cht.put("sid_partners",certhead.db_sid_partners);
			cht.put("name_partners",certhead.db_name_partners);
			cht.put("address_partners",certhead.db_address_partners);
			cht.put("fid_partners","0");
			cht.put("generate_date",ht.get("systemdate"));
			cht.put("deliverynumber","");
			cht.put("id_deliv","NULL");
			cht.put("id_storemove",ht.get("headid"));
			cht.put("headid",ht.get("headid"));
			cht.put("id_sale","NULL");
			cht.put("ref","");

			long ret=	SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CH (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,N_P_C,P_AD_C,CNR,REF,SID_P_S,N_P_S,P_AD_S,FID_P_S,GD,LN,ID_DH,ID_MH,ID_SA) VALUES (GEN_ID({session_schema}.S_LAB2_CH),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partnerc},'{name_partnerc}','{address_partnerc}','{certdoc_number}','{ref}',{sid_partners},'{name_partners}','{address_partners}','{fid_partners}',to_timestamp('{generate_date}','{timeformat}'),'{langname}',{id_deliv},{id_storemove},{id_sale})",cht));
			if(ret<0L)
				throw new Exception("msg_dbop_failed");
			certhead.db_id=String.valueOf(ret);
			certhead.db_lastmoddate=systemdate;

			// link the certificate head to the stock movement
			cht.put("id_mh",ht.get("headid"));
			cht.put("id_certhead",certhead.db_id);
			ret=	SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_SAC (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_MH,ID_CH) VALUES (GEN_ID({session_schema}.S_STO_SAC),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}', '{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_mh},{id_certhead})",cht));
			if(ret<0L)
				throw new Exception("msg_dbop_failed");
			sacid=String.valueOf(ret);
			/////////////// item data collection
			String serialnumber,attrname_id,value_si_id,attrname,value_si,value,min,max;
			String mattername,mattersid,packname,packsid,qualityid;
			String prsid;

			String id_certificate_attrib;

			String id_certificate_item;
			String serial_number_log,serial_number;
			String serialnumber_si;
			String text_value_id_reg;
            String netto;
			ResultSet rs;
			BigDecimal bdMatterNetto            = null;
			lab_certificate   certdata			= null;
			lab_certitem serialnumberdata		= null;
			lab_certattr certattr				= null;
			Vector v_certs						= new Vector();
			int count							= 0;
			String previous_serialnumber        = "";

			cht.put("store_extended_cols_with_langnames", "");
			cht.put("store_extended_cols", "");
			cht.put("store_extended_cols", "");
			ResultSet sale_rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_langnames}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={headid}) F JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) E ON F.SID_M = E.SID WHERE F.ID_MH = {headid}) D ON A.ID_IN=D.ID ORDER BY multielem_frm_m,multielem_frm_idc",cht));
			if(sale_rs==null)
				throw new Exception("msg_dbop_failed");

			String previousmatter="";

			while(sale_rs.next()){
				serialnumber			= sale_rs.getString("multielem_frm_idc");
				serialnumber			= (serialnumber==null||serialnumber.compareTo("")==0)?"NULL":serialnumber;

                sale_rs.getString("multielem_frm_id");
				mattername			    = sale_rs.getString("multielem_frm_m");
				mattername			    = (mattername==null)?"":mattername;
				mattersid			    = sale_rs.getString("multielem_frm_m_sid");
				mattersid			    = (mattersid==null||mattersid.compareTo("")==0)?null:mattersid;
				if(mattersid==null)
					throw new Exception("msg_missing_matterdata");

				qualityid		        = sale_rs.getString("multielem_frm_quality_id");
				qualityid			    = (qualityid==null||qualityid.compareTo("")==0)?"NULL":qualityid;

				packname			    = sale_rs.getString("multielem_frm_pack");
				packname			    = (packname==null)?"":packname;
				packsid				    = sale_rs.getString("multielem_frm_pack_sid");
				packsid				    = (packsid==null||packsid.compareTo("")==0)?"NULL":packsid;
				netto			        = sale_rs.getString("multielem_frm_netto");
				if(netto==null||netto.compareTo("")==0)
					netto="0.0";
				else {
					double dnetto=Double.valueOf(netto);
					if(dnetto<0.0)
						netto=String.valueOf(dnetto*-1.0);
				}
				prsid			    = sale_rs.getString("multielem_frm_prsid");
				prsid			    = (prsid==null||prsid.compareTo("")==0)?sale_rs.getString("multielem_frm_id"):prsid;

				if((mattername+";"+packname+";"+serialnumber).compareTo(previousmatter+";"+previous_serialnumber)!=0){
					count++;
				}
				previous_serialnumber = serialnumber;
				String certheadid=null;

				ht.put("serialnumber", serialnumber);
                String queryaddition=
				"SELECT COALESCE(REG_Q.{lang},'') AS quality,"+
				"COALESCE(CAST(MSH.QUAL AS VARCHAR),'NULL') AS quality_id,"+
				"COALESCE(REG_M.{lang},'') AS mattersi,"+
				"CAST(M.ME AS VARCHAR) AS mattersi_id,"+
				"COALESCE(CAST(HSZ.ID_W AS VARCHAR),'12') AS warranty,"+
				"M.CD AS mattercode"+
				" FROM {session_schema}.LAB_HSZ HSZ"+
				" JOIN (SELECT * FROM {session_schema}.LAB_MSH WHERE ID IN (SELECT MAX(ID) FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC='{serialnumber}')) MSH"+
				" ON MSH.ID_HSZ=HSZ.ID"+
				" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M AND M."+
                    "SID=MSH.SID_M"+
				" JOIN {session_schema}.ALL_REG REG_M ON REG_M.ID=M.ME"+
				" LEFT JOIN {session_schema}.ALL_REG REG_Q ON REG_Q.ID=MSH.QUAL"+
				" WHERE HSZ.IV=1 AND MSH.IV=1";
				Hashtable certdataht= SQLE.executeQuery_row(dbl_sqltxt.decoder(queryaddition, ht));

				if(certdataht!=null && (certdata==null || previousmatter.compareTo(mattername+";"+packname)!=0 || count==4)){
                	count = 0;
					if(certdata!=null)
						v_certs.add(certdata);

					certdata						= new lab_certificate();
					certdata.db_id					= null;
					certdata.db_id_certificate_head	= certhead.db_id;

					certdata.mattername				= mattername;
					certdata.name_packmatter		= packname;
					certdata.db_name_pack_pm		= certdata.name_packmatter;
					certdata.db_name_partnermatter	= mattername;
					certdata.db_netto               = netto;
					certdata.db_id_certificate_head	= certhead.db_id;
					certdata.db_cikkszam_partnermatter=(String)certdataht.get("mattercode");

					certdata.db_sid_matter			= mattersid;
					certdata.mattername				= mattername;
					certdata.db_sid_packmatter		= packsid;
					certdata.name_packmatter		= packname;
					certdata.db_id_pack_partnermatter=certdata.db_sid_packmatter;
					certdata.db_name_pack_pm		= packname;
					certdata.db_quality				= (String)certdataht.get("quality");
					certdata.db_quality_id			= (String)certdataht.get("quality_id");
					certdata.db_quality_code		= "";
					certdata.db_netto				= netto;
					certdata.db_me					= (String)certdataht.get("mattersi");
					certdata.db_me_id				= (String)certdataht.get("mattersi_id");
					certdata.db_warranty_period		= (String)certdataht.get("warranty");
					certdata.db_warranty_id			= "0";

					certdata.db_note				= "";
					certdata.items					= new Vector();
					certdata.attributes				= new Vector();

				}else {
					previousmatter  = mattername+";"+packname;
				}
                sc.log("mubizgeneralas netto="+netto);
                sc.log("mubizgeneralas serialnumber="+serialnumber);
                sc.log("mubizgeneralas matter_sid="+mattersid);
				ht.put("netto", netto);
				ht.put("serialnumber", serialnumber);
                ht.put("matter_sid", mattersid);
				rs=SQLE.executeQuery(dbl_sqltxt.decoder(
					"SELECT COALESCE(CAST(TUL.SI_ID_REG AS VARCHAR),'NULL') AS value_si_id,"+
					"COALESCE(CAST(TUL.ID AS VARCHAR),'NULL') AS attrname_id,"+
					"COALESCE(CAST(HSZI.F AS VARCHAR),'') AS min,"+
					"COALESCE(CAST(HSZI.T AS VARCHAR),'') AS max,"+
					" CAST(-1 AS VARCHAR) AS id,MSH.CMT AS note,'{systemdate}' AS md,CAST({session_userid} AS VARCHAR) AS msg_userlastmod_hdr,"+
					"CAST(-1 AS VARCHAR) AS id_certificate_head,"+
					"CAST(-1 AS VARCHAR) AS id_certificate_item,"+
					"MSH.IDC AS serial_number,COALESCE(CAST(HSZ.ID_W AS VARCHAR),'12') AS warranty,CAST(-1 AS VARCHAR) AS id_certificate_attrib,"+
					"CAST(MSI.VAL AS VARCHAR) AS value,MSI.CMT AS text_value,REG_M.{lang} AS serialnumber_si,"+
					"COALESCE(MSH.LOGNR,'') AS serial_number_log,"+
					"COALESCE(MSH.CD,'') AS mattercode,"+
                    "COALESCE(MSH.QUAL,'0') AS quality_id,"+
					"COALESCE(REG_Q.{lang},'') AS quality,"+
                    "'{netto}' AS serial_number_netto,"+
					"REG_M.{lang} AS serialnumber_si,REG_TULSI.{lang} AS value_si,REG_TUL.{lang} AS attrname,"+
					"CAST(/*TXTVAL_ID_REG*/-1 AS VARCHAR) AS text_value_id_reg "+
					"FROM (SELECT * FROM {session_schema}.LAB_MSH WHERE ID IN (SELECT MAX(ID) FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC='{serialnumber}')) MSH "+
					"JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "+
					"JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=MSI.ID_PROP AND TUL.IV=1 "+
					"JOIN {session_schema}.LAB_HSZ HSZ ON MSH.ID_HSZ=HSZ.ID AND HSZ.IV=1 "+
					"JOIN {session_schema}.LAB_HSZI HSZI ON  HSZI.ID_HSZ=HSZ.ID AND HSZI.ID_PROP=TUL.ID AND HSZI.IV=1 "+
					"JOIN {session_schema}.ALL_REG REG_TUL ON REG_TUL.ID=TUL.ID_REG "+
					"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=MSH.SID_M "+
					" JOIN {session_schema}.ALL_REG REG_M ON REG_M.ID=M.ME "+
					"LEFT JOIN {session_schema}.ALL_REG REG_TULSI ON REG_TULSI.ID=TUL.SI_ID_REG LEFT JOIN {session_schema}.ALL_REG REG_Q ON REG_Q.ID=MSH.QUAL WHERE TUL.IV=1 AND HSZ.IV=1 AND MSH.IV=1 AND MSH.SID_M={matter_sid}"+
					" ORDER BY HSZI.ID",ht));
					if(rs==null){
						certdata=null;
						v_msg.addElement("Nincs mérési adat:"+mattername+" "+(packname==null?"":packname));
						continue;
					}
					serialnumberdata = null;

					bdMatterNetto   = new BigDecimal("0");
					while(rs.next()){
						serialnumberdata=new lab_certitem();
						serialnumberdata.db_id_certificate_head		= certhead.db_id;
						id_certificate_attrib						= rs.getString("id_certificate_attrib");
						serialnumberdata.db_id_certificate_attrib	= id_certificate_attrib;
						id_certificate_item							= rs.getString("id_certificate_item");
						serialnumberdata.db_id_certificate_item		= id_certificate_item;

						attrname									= rs.getString("attrname");
						attrname									= attrname==null?"":attrname;

						serial_number_log							= rs.getString("serial_number_log");
						serial_number_log							= serial_number_log==null?"NULL":serial_number_log;

						serial_number								= rs.getString("serial_number");
						serial_number								= serial_number==null?"":serial_number;
						serialnumber_si								= rs.getString("serialnumber_si");
						serialnumber_si								= serialnumber_si==null?"":serialnumber_si;
						value										= rs.getString("value");
						value										= value==null?"":value;
						attrname_id									= rs.getString("attrname_id");
						attrname_id									= attrname_id==null?"-1":attrname_id;
						min											= rs.getString("min");
						min											= min==null?"NULL":min;
						max											= rs.getString("max");
						max											= max==null?"NULL":max;
						value_si									= rs.getString("value_si");
						value_si									= value_si==null?"":value_si;

						text_value_id_reg							= rs.getString("text_value_id_reg");
						text_value_id_reg							= text_value_id_reg==null?"":text_value_id_reg;


						value_si_id									= rs.getString("value_si_id");
						value_si_id									= value_si_id==null?"NULL":value_si_id;

						serialnumberdata.db_attrname				= attrname;
						serialnumberdata.db_serial_number_log		= serial_number_log;
						serialnumberdata.db_serial_number			= serial_number;
						serialnumberdata.db_serialnumber_si			= serialnumber_si;
						serialnumberdata.db_serial_number_netto		= netto;
						serialnumberdata.db_value					= value;
						serialnumberdata.db_text_value_id			= text_value_id_reg;
						serialnumberdata.db_value_si				= value_si;
						serialnumberdata.db_note					= "";
						bdMatterNetto								= bdMatterNetto.add(new BigDecimal(netto));

						certattr = new lab_certattr();
						certattr.db_id							= null;
						certattr.db_id_certificate_head			= certhead.db_id;
						certattr.db_id_certificate_item			= null;

						certattr.db_attrname					= attrname;
						certattr.db_attrname_id					= attrname_id;
						certattr.db_attrmin						= min;
						certattr.db_attrmax						= max;
						certattr.db_attrtext					= null;
						certattr.db_attrtext_id					= "-1";

						certattr.db_attrme						= value_si;
						certattr.db_attrme_id					= value_si_id;
						certattr.db_note						= "";

						certdata.items.add(serialnumberdata);
                		certdata.attributes.add(certattr);
					}
					sc.log("certdata="+certdata);
					if(certdata!=null){
						sc.log("certdata.items="+certdata.items);
						sc.log("certdata.attributes="+certdata.attributes);
					}
			        rs.close();rs=null;
		    }
			if(sale_rs!=null)
				sale_rs.close();sale_rs=null;
			if(certdata!=null)
				v_certs.add(certdata);

			for(int i=0;i<v_certs.size();i++){
				lab_certificate sncertdata=(lab_certificate)v_certs.get(i);

				Hashtable snht = new Hashtable();
				snht.put("lang", ht.get("lang"));
				snht.put("session_userid", ht.get("session_userid"));
				snht.put("certhead", certhead);
				snht.put("certdata", sncertdata);
				snht.put("isoutcert", "1");
				snht.put("iscommit", "0");

				QueryResponse snqr=newcertificate(c,snht);
				if(snqr==null || snqr.getStatus().compareTo("0")!=0)
					throw new Exception("msg_dbop_failed");
			}

			qr.addElement("v_msg", v_msg);
			if(v_certs.size()==0){
				if(iscommit){
					try{
						sc.log("newcertforsale rollback");
						c.rollback();
					}catch(SQLException se){}
				}else{
					ht.put("id", 		certhead.db_id);
					ht.put("lastmoddate",  certhead.db_lastmoddate);
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB2_CH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
					ht.put("id", 		sacid);
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
				}
			}
			if(iscommit){
				sc.log("mubizgeneralas commit");
				c.commit();
			}
		}catch(Exception e){
            sc.log("mubizgeneralas error:",e);
			if(iscommit)
			try{c.rollback();}catch(SQLException se){}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
		}
		return qr;
	}
}
