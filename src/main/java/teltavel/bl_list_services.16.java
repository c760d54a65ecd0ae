package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
* List services layer
*/
public class bl_list_services
{

    static prov_Logger sc;

	/**
     * Lists the net sales of the gongy matter group to a partner, grouped by period or by matter,
     * depending on the requested level ("pars" holds begin date;end date;bmode;partner;matter)
     * @param c open db_connection
     * @param ht request parameters
     * @return QueryResponse || error
     */
    public QueryResponse ggyforglist (Connection c, Hashtable ht)
	{
		QueryResponse qr =null;
		
		String sqltxt =null;String title ="msg_title_hdr",bd,ed;
		
		try
		{
			String in_pars =(String)ht.get("pars");
			String s[] =in_pars.split(";");
			
			String ad =(String)ht.get("level");

			if (ad ==null){
				ad ="1";
				ht.put("level",ad);
			}
			
			Hashtable tvpht =new Hashtable();
			storeSessionParam(ht,tvpht);
			bl_law_mainservices lawsrv =new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_storemove_ggyforg_list;"+ad);

			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));			
			// date period is mandatory
			try{
				if (s==null)throw new Exception("empty_parameter");
				if (s.length<2)throw new Exception("empty_parameter");
				bd =s[0];
				ed="";
				try{
					ed =s[1];
				}catch (Exception e){
					ed ="";
				}
				if (bd ==null)throw new Exception("empty_parameter");
				ht.put("bd",bd);
				ht.put("ed",ed);
			}catch (Exception e){
				qr =new QueryResponse();
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
				return qr;	
			}
			String bmode_sid =(String)ht.get("bmode_sid");

			ht.put("idc","PAR_MATTERGROUP_GONGY");
			String ggroupid=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
			ht.put("gongygroupid",ggroupid);
			
			//order_kind (billmgr)
			ht.put("salemn","2");		
			ht.put("packretmn","27");	
			ht.put("prodretmn","26");	
		
			ht.put("colname","ED");
			//text date
			ht.put("datecol","ED");
				if (ad.compareTo("1") ==0)
				{ 
					bmode_sid =(String)ht.get("bmode_sid");
					ht.put("level",ad+"_"+bmode_sid);
					if (bmode_sid.compareTo("0") ==0)
					{
						ht.put("timeperiod_where","");
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'||M.SID AS ID "+
						",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
						"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
						"ON MI.ID_MH=MH.ID "+
						"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
						"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
						"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
						"GROUP BY 1,2,3,4,5,6 "+
						"ORDER BY TITLE";
						title ="ofiingetconnect_frm_gongyname";
					}else
					if (bmode_sid.compareTo("7") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							" AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";
						title ="msg_week";	
					}else
					if (bmode_sid.compareTo("30") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							"AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";	
						title ="msg_month";	
					}else
					if (bmode_sid.compareTo("90") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							"AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";
						title ="msg_quar";	
					}else
					if (bmode_sid.compareTo("180") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) "+
							"AS VARCHAR)||' /'||CAST(to_char(CASE WHEN extract(QUARTER FROM {datecol})<3 THEN 1 ELSE 2 END ,'00')  AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";	
						title ="msg_halfyear";	
					}else
					if (bmode_sid.compareTo("365") ==0)
					{
						ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
						sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};' AS ID "+
						",A.title AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10, SUM(A.sumnet) AS msg_balance "+
						"FROM (SELECT (-1*MI.NET) AS sumnet,MH.title,MH.ED "+
						"FROM (SELECT NET,ID_MH,IPCK FROM {session_schema}.STO_MI WHERE IV=1 "+
						"AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
						"JOIN (SELECT ID,{timeperiod} AS title,ED,ID_MN FROM {session_schema}.STO_MH "+
							"WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
							"AND SID_CO={partner_sid} "+
							"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) MH "+
						"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN=27 AND MI.IPCK<>1))) A "+
						"GROUP BY 1,2,3,4,5 "+
						"ORDER BY TITLE";	
						title ="msg_year";	
					}
					else
					{
						throw new Exception("msg_bmode_error");
					}
				} else
				//block for partners ad==1_01
				if (ad.compareTo("1_01") ==0)
				{
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					ht.put("timeperiod_where","");
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_71
				if (ad.compareTo("1_71") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
						"AND SID_CO={partner_sid} "+
						"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";
					title ="ofiingetconnect_frm_gongyname";			
				}else
				//block for partners ad==1_711
				if (ad.compareTo("1_711") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";
					title ="ofiingetconnect_frm_gongyname";									
				}else
				//block for partners ad==1_301
				if (ad.compareTo("1_301") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						"AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";
					title ="ofiingetconnect_frm_gongyname";					
				}else
				//block for partners ad==1_3011
				if (ad.compareTo("1_3011") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						"AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";
					title ="ofiingetconnect_frm_gongyname";							
				}else
				//block for partners ad==1_901
				if (ad.compareTo("1_901") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";	
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_9011
				if (ad.compareTo("1_9011") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";	
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_1801
				if (ad.compareTo("1_1801") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(CASE WHEN extract(QUARTER FROM {datecol})<3 THEN 1 ELSE 2 END,'00') AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";                       			
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_18011
				if (ad.compareTo("1_18011") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)||' /'||CAST(to_char(CASE WHEN extract(QUARTER FROM {datecol})<3 THEN 1 ELSE 2 END,'00') AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";	
					title ="ofiingetconnect_frm_gongyname";								
				}else
				//block for partners ad==1_3651
				if (ad.compareTo("1_3651") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)",ht,false));
					bmode_sid =s[2];
					ht.put("bmode_sid",bmode_sid);
					ht.put("partner_sid",s[3]);
					sqltxt ="SELECT '{level};#{bd};{ed};{bmode_sid};{partner_sid};'"+
					"||M.SID AS ID "+
					",M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,M.N AS TAG2,'{tag10}' AS TAG10,SUM(A.sumnet) AS msg_balance "+
					"FROM (SELECT (-1*MI.NET) AS sumnet,SID_M "+
					"FROM (SELECT NET,ID_MH,SID_M,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) MI "+
					"JOIN (SELECT ID,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn},{prodretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID "+
					"AND ((MH.ID_MN IN ({salemn},{prodretmn}) AND MI.IPCK=1) "+
					"OR (MH.ID_MN={packretmn} AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"GROUP BY 1,2,3,4,5,6 "+
					"ORDER BY TITLE";	
					title ="ofiingetconnect_frm_gongyname";											
				}else
				//block for partners ad==1_36511
				if (ad.compareTo("1_36511") ==0)
				{
					ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) "+
						" AS VARCHAR)",ht,false));
					ht.put("bmode_sid",s[2]);
					ht.put("partner_sid",s[3]);
					ht.put("matter_sid",s[4]);
					sqltxt ="SELECT '{level};#{bd};{ed};30;{partner_sid};'"+
					"||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag10}' AS TAG10,"+
					"A.sumnet AS msg_balance,ofigetconnect_frm_doctype3,SZ.NR_B AS ofigetconnect_frm_doctype1,msg_effectdate_hdr,MN.{lang} AS store_frm_mn "+
					"FROM (SELECT -1*MI.NET AS sumnet,MH.title,MI.SID_M,MH.mhdate,MH.title "+
					"AS ofigetconnect_frm_doctype3,MH.mhdate AS msg_effectdate_hdr,MH.ID_MN,MI.ID AS ID_MI "+
					" FROM (SELECT SID_M,NET,ID_MH,ID,IPCK FROM {session_schema}.STO_MI WHERE IV=1 AND SID_M={matter_sid}) "+
					" MI JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||NR AS title,to_char({datecol},'{dateformat}') AS mhdate,ID_MN FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ID_MN IN ({salemn},{packretmn}) "+
					"AND SID_CO={partner_sid} "+
					"AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) MH "+
					"ON MI.ID_MH=MH.ID AND ((MH.ID_MN IN (2,26) AND MI.IPCK=1) OR (MH.ID_MN IN (27) AND MI.IPCK<>1))) A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID "+
					"JOIN (SELECT AA.{lang},BB.ID FROM (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=20) AA JOIN (SELECT ID_REG,ID FROM {session_schema}.STO_MN WHERE ID IN ({salemn},{packretmn},{prodretmn})) BB ON AA.ID=BB.ID_REG) MN "+
					"ON MN.ID=A.ID_MN "+
					"LEFT JOIN (SELECT ID_MI,NR_B FROM {session_schema}.OFI_OC) SZ "+
					"ON SZ.ID_MI=A.ID_MI+1 "+
					"ORDER BY msg_effectdate_hdr,ofigetconnect_frm_doctype3";	
					title ="ofiingetconnect_frm_gongyname";												
				}else
				//block for partners ad==132
				if (ad.compareTo("132") ==0)
				{
					Hashtable parht =new Hashtable();
					parht.put("lang",ht.get("lang"));
					parht.put("search_name","stkmatter_mfrm");
					ht.put("stkmatter_mfrm_name","Matter Name"); 
					ht.put("stkmatter_mfrm_me","Unit");
					ht.put("stkmatter_mfrm_tax","Tax Rate");
					ht.put("stkmatter_mfrm_vtsz","Trade Id");
					ht.put("stkmatter_mfrm_code","Article number");
					Hashtable par_langht =bl_law_mainservices.getlang_data(c,parht);
					ht.putAll((Hashtable)par_langht.get("langht"));
					ht.put("bd","");
					ht.put("ed","");
					ht.put("curid","32");
					ht.put("mattersid",s[4]);
					
					title ="msg_name_hdr";				
					
					sqltxt ="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " + 
						" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION " +
				 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME " + 
						"FROM {session_schema}.v_stk_matter_lst A " + 
						" WHERE A.SID={mattersid}) UNION " +
					"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME " + 
						"FROM {session_schema}.v_stk_matter_lst A " + 
						" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID "+
						"AND A.SID={mattersid}) UNION " +
					"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " + 
						" FROM {session_schema}.v_stk_matter_lst A "+
						"JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID "+
						"AND A.SID={mattersid}) UNION " +
					"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID"+
					",'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME " + 
						" FROM {session_schema}.v_stk_matter_lst A "+
						" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID "+
						"AND A.SID={mattersid}) UNION " +
					"(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID"+
					",B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " + 
						" FROM " + 
						"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       " + 
							"FROM {session_schema}.STK_MGR_A AA       "+ 
							"JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
					"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            " + 
							"FROM {session_schema}.STK_MGR_AV            " + 
							"WHERE IV=1 AND SID_E={mattersid}           "+
							"UNION            " + 
						"SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            " + 
							"FROM {session_schema}.STK_MGR_A_IDV AV           " +
							"JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           " +
							"WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) " +
					"ORDER BY 4,2";
				}
				if (sqltxt!= null)qr =get_table(c,ht,sqltxt,title,null);
				if (qr!=null){
					if (v_tvp!=null){
						qr.addElement("v_tvp",v_tvp);
					}
				}
		}
		catch (Exception e)
		{
			prov_Logger.log("ggyforglist error",e);
			qr =new QueryResponse();
			qr.setMsg(e.getMessage() ==null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}

	
}
