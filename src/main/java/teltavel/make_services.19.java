package teltavel;

import datastore.DateTimeUtility;
import datastore.make_gyartas;
import datastore.make_list_row;
import datastore.make_makingsheet_row;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import reports.GyartasiLap;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

	static prov_Logger sc;

	/*
	 * Builds the empty production sheet of a recipe and writes it out as a PDF.
	 */
	public QueryResponse gyartasilap_empty(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		Hashtable dataht=new Hashtable();
		Hashtable langht=null;
		int marginleft=10,marginright=10,margintop=100,marginbottom=100;
		String id=null;
		String dir=null;
		String id_recipe=null;
		BigDecimal bdNetto=null;
		String sarzsszam=null;
		String cikkszam=null;
		String margins = null;
		String[] margins_a=null;
		String demineralized_water_sid = null;
		String demineralized_water_netto = null,demineralized_water_code=null;
		BigDecimal bdTenylegesMennyiseg = new BigDecimal("0");
		BigDecimal bdTenylegesErtek = new BigDecimal("0");
		Hashtable paramht = null;
		String kesztermek_mattersid =null;
		Hashtable stoht=new Hashtable();
		
		try {	
			Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			String bw="'make_alapanyagneve','make_azonossagiszam','make_bemeresicim','make_bemeresieloiras','make_bemeresisorrend','make_bemerestvegzo','make_ellenorizte','make_eloirtnetto','make_fejlesztesilaborans','make_gongyolegsuly','make_gongyolegszam','make_gyartastvegezte','make_gyartomerleg','make_homogenedeny','make_jovahagyta','make_laborvezeto','make_minosites','make_minositestvegezte','make_muszakvezetogyarto','make_sarzsnagysag','make_szivattyuszar','make_technologusvez','make_tenyleges','msg_hour','msg_sumpagecount','fuv_time_minute','lab_recipe_tech_homogenic','lab_recipe_tech_mintavetel','lab_recipe_tech_valtozatszam','make_actual_netto','make_begintime','make_endtime','mb_frm_gysz','msg_makename_hdr','msg_pagecount','store_frm_date','lab_recipe_tech_code','make_factory','make_madedate','make_gyartoedeny','make_mb_netto','lab_tech_hato','make_actual_netto','msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_celsius','fuv_me_kg','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5','msg_celsius','stostoredoc_frm_sign','make_duration','umasskf_frm_sskf_pr_page_lbl','store_frm_page','msg_sumpagecount','make_manufacturing','make_eloirtnetto1000kg','make_recepturahatoa','make_measurehatoa','make_maradekanyag_hozzaad','make_gyartas_packinfo','make_gongy_name','make_gongy_szam','make_gongy_db','make_termek_menny','msg_second'";
			parht.put("search_list",bw);
			langht= (Hashtable) bl_law_mainservices.getlang_datalist(c, parht ).get("langht");
			ht.putAll(langht);
			storeSessionParam(ht, stoht);

			id_recipe=(String)ht.get("id");
			if(id_recipe==null)throw new Exception("empty_parameter");
			id_recipe=String.valueOf(Long.parseLong(id_recipe.trim()));
			ht.put("id",id_recipe);
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			String lang=(String)ht.get("lang");
			String systemdate = DateTimeUtility.getSysDate(lang);

			//demineralized_water_sid paraméterből
			paramht=new Hashtable(); 
			paramht.put("lang",ht.get("lang"));
			paramht.put("idc","PAR_DEMINERALIZED_WATER");
			demineralized_water_sid=(String)(((QueryResponse)bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));

 			Hashtable recipe_ht =SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter,CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam,CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic,to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note,to_char(R.MD,'{timeformat}') AS md,U.N AS moduser FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 WHERE R.IV = 1 AND R.ID = {id}", ht ));
			recipe_ht.put("matter_sid", recipe_ht.get("sid_matter"));
			recipe_ht.put("matter_id", recipe_ht.get("sid_matter"));
			//make_gyartas
			make_gyartas gydata = make_gyartas.makefromEmptyTechnUt( recipe_ht);
			dataht.put("mattername", recipe_ht.get("mattername"));
			kesztermek_mattersid =(String) recipe_ht.get("sid_matter");
			cikkszam= (String) recipe_ht.get("mattercode");
			
			dataht.put("netto",gydata.db_netto+" "+langht.get("fuv_me_kg"));

			bdNetto = new BigDecimal(gydata.db_netto);
			String gydate = gydata.db_gydate;
			if(sarzsszam==null || sarzsszam.compareTo("")==0){
				sarzsszam = gydate.replace(".","").substring(2);
				sarzsszam = cikkszam+".............";
			}
			dataht.put("gyartasiszam",sarzsszam );
			dataht.put("gydate",gydata.db_gydate);

			ht.put("id",id_recipe);

			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter,CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam,CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic,to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note,to_char(R.MD,'{timeformat}') AS md,U.N AS moduser FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 WHERE R.IV = 1 AND R.ID = {id}", ht ));
			if(rs!=null && rs.next()){
				dataht.put("tech_note",rs.getString("note"));
				dataht.put("tech_valtozat",rs.getString("t2")==null?"":rs.getString("t2"));
				dataht.put("tech_homogenic",rs.getString("homogenic")==null?"":rs.getString("homogenic"));
				dataht.put("tech_mintavetel",rs.getString("t3")==null?null:rs.getString("t3"));
				dataht.put("tech_code",rs.getString("t1")==null?"":rs.getString("t1"));
			}
			if(rs!=null)
				rs.close();
			Hashtable matterht=new Hashtable();
			storeSessionParam(ht,matterht);

			matterht.put("matter_sid", demineralized_water_sid);
			demineralized_water_code = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CD AS code FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}",matterht));
			
			ht.put("matter_sid", gydata.db_matter_sid);
			ht.put("gydate", gydata.db_gydate);
			String szavatossagihonap = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID_W AS VARCHAR) AS szavho FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",ht));
			if(szavatossagihonap ==null )throw new Exception("make_making_err_missinghsz");
			ht.put("szavhonap", szavatossagihonap);
			String szavatossagiido = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT to_char(to_date('{gydate}','{dateformat}')+INTERVAL '{szavhonap} month','{dateformat}') AS szavido FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",ht));
			if(szavatossagiido ==null )throw new Exception("make_making_err_missinghsz");

			dir=(ht.get("dirforpdf")!=null?(String)ht.get("dirforpdf"):all_services.getGyLDir());

			id=(String)ht.get("id");
			if(id==null)throw new Exception("empty_parameter");
			qr.addElement("langht", langht);
			String me_kg=(String)langht.get("fuv_me_kg");

			paramht.put("lang",ht.get("lang"));
			paramht.put("idc","PAR_MATTERGROUP_GONGY");
			String gongygroup_id=(String)(((QueryResponse)bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));

			paramht.put("lang",ht.get("lang"));
			paramht.put("idc","PAR_PDF_MARGINS_GYLAP");
			margins=(String)(((QueryResponse)bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));
			// margins are "left;right;top;bottom", unparsable values fall back to the defaults
			margins_a=margins.split(";");
			try{marginleft=new Integer(margins_a[0]);}
			catch(NumberFormatException e){marginleft=10;}
			try{marginright=new Integer(margins_a[1]);}
			catch(NumberFormatException e){marginright=10;}
			try{margintop=new Integer(margins_a[2]);}
			catch(NumberFormatException e){margintop=100;}
			try{marginbottom=new Integer(margins_a[3]);}
			catch(NumberFormatException e){marginbottom=100;}

			String index="1";
			if(index.length()==1)index="0"+index;

			if(bdNetto==null)throw new Exception("empty_parameter");

			String sFileName="GYL_"+sarzsszam+"_"+System.nanoTime()+".pdf";
			File f=new File(dir+sFileName);

			Vector table=new Vector();


			String mozgasnem="28";
			String connect_type="A";
			c.setAutoCommit(false);

			make_gyartas gy = gydata;
			String storemovehead_id = gyartasilap_new_storemovehead(c, ht, SQLE, gy.db_id, gy.db_gyartoter_id, mozgasnem, connect_type, lang, systemdate);
			stoht.put("multihead_frm_id", storemovehead_id);
			stoht.put("storemovehead_id", storemovehead_id);

			ht.put("id",id_recipe);
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT CAST(RT.SEQ AS VARCHAR) AS sorszam, CAST(RT.TY AS VARCHAR) AS type,RT.TXT_VAL AS descript,CAST(COALESCE(RT.SID_MC,0) AS VARCHAR) AS matter_sid,COALESCE(M.N,'') AS matter,COALESCE(M.CD,'') AS mattercode,CAST(ROUND(RT.MVAL ,2) AS VARCHAR)||' {fuv_me_kg}' AS sum_weight,CAST(ROUND(RT.MVAL ,2) AS VARCHAR) AS netto,'' AS matter_sarzs_data, COALESCE(CAST(RT.DUR AS VARCHAR),'0') AS duration,COALESCE(CAST(CASE WHEN RT.hatoa=0 THEN '' ELSE CAST(ROUND(RT.hatoa,0) AS VARCHAR) END AS VARCHAR)||' '||COALESCE(REG_SI.{lang},''),'') AS hatoanyag,COALESCE(CAST(ROUND(temp,0) AS VARCHAR)||' {msg_celsius}','') AS homerseklet,(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN chk_txt ELSE '' END) AS chk_text,'' AS matter_sarzs_used_weights,RT.SEQ,CAST(RT.C1 AS VARCHAR) AS isfixnetto  FROM {session_schema}.LAB_RT RT LEFT JOIN (SELECT * FROM {session_schema}.LAB_RI WHERE IV=1) RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ",ht));

			if(rs==null)
				throw new Exception("make_recipe_techdata_missing");

			while(rs!=null && rs.next()){
				make_makingsheet_row row = new make_makingsheet_row();
				row.chk_text		= rs.getString("chk_text");
				row.descript		= rs.getString("descript");
				row.duration		= rs.getString("duration");
		
				row.hatoanyag		= rs.getString("hatoanyag");
				row.hatoa				= rs.getString("hatoanyag");
				row.hatoa				= (row.hatoa!=null && !row.hatoa.equals ("")?row.hatoa:"0");
				if(row.hatoanyag.trim().length()>0)
					row.hatoanyag=langht.get("make_recepturahatoa")+" "+(row.hatoanyag);
				row.homerseklet	= rs.getString("homerseklet");

				row.matter				= rs.getString("matter");
				row.matter_sid		= rs.getString("matter_sid");
				row.mattercode		= rs.getString("mattercode");
				String netto1000 = rs.getString("netto");

				row.type					= rs.getString("type");
				row.sorszam 			= rs.getString("sorszam");

				row.matter_sarzs_used_weights= new Vector();

				row.sum_weight	= rs.getString("netto");

				if(netto1000 ==null || netto1000.compareTo("")==0)netto1000="0";
				if(row.type.equals("1")){
					BigDecimal bdNetto1000 = new BigDecimal(netto1000);

					BigDecimal bdCalculated= new BigDecimal("0");

					BigDecimal bdSumCalculated= new BigDecimal("0");
					BigDecimal bdCalculatedPack = null;
					BigDecimal bdCalculatedPackBrutto=null;
					row.matter_sarzs_data = new Vector();
					row.sum_weight_recipe1000kg=langht.get("make_eloirtnetto1000kg")+" "+bdNetto1000.toString()+" "+me_kg;

						if(row.matter_sid.compareTo(demineralized_water_sid)!=0){
							Vector v_gyrow=row.togyartasrowVector();
		

							for(int sindex=0;sindex<v_gyrow.size();sindex++){
								make_list_row gyrow=(make_list_row)v_gyrow.get(sindex);
								sc.log("gyrow="+gyrow);
								String sMeasureHatoanyag   = gyrow.measure_hatoa==null?"":new BigDecimal(gyrow.measure_hatoa.equals("")?"0":gyrow.measure_hatoa).setScale(0, BigDecimal.ROUND_HALF_UP).toString()  + (row.hatoanyag!=null&&row.hatoanyag.lastIndexOf(" ")>=0? (" "+(row.hatoanyag.substring(row.hatoanyag.lastIndexOf(" ")))):"");
								Vector sarzsdatarow=new Vector();
								sarzsdatarow.add(gyrow.idc);// kód
								bdSumCalculated= bdSumCalculated.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
								bdCalculated= new BigDecimal(gyrow.mennyiseg).setScale(2, BigDecimal.ROUND_HALF_UP);
								sarzsdatarow.add(gyrow.mennyiseg+" "+gyrow.me);// netto_me
								sarzsdatarow.add(gyrow.me);// me
								sarzsdatarow.add(sMeasureHatoanyag);// hatóanyag
								row.sum_weight = bdSumCalculated.setScale(0,BigDecimal.ROUND_HALF_UP).toString() +" "+gyrow.me;
								
								bdTenylegesMennyiseg = bdTenylegesMennyiseg.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
								row.matter_sarzs_data.add(sarzsdatarow);
							}//for sarzsrows
						
						}
						else{
  						Vector sarzsdatarow=new Vector();
  						sarzsdatarow.add(demineralized_water_code);// kód
  						bdSumCalculated= bdSumCalculated.add(new BigDecimal(netto1000)).setScale(0,BigDecimal.ROUND_HALF_UP);
  						sarzsdatarow.add(netto1000+" "+me_kg);// netto_me
  						sarzsdatarow.add(me_kg);// me
  						sarzsdatarow.add("");// hatóanyag
  						row.sum_weight = bdSumCalculated.setScale(0,BigDecimal.ROUND_HALF_UP).toString() +" "+me_kg;
  						row.matter_sarzs_data.add(sarzsdatarow);
  						
							BigDecimal bdDeminWaterPrice = new BigDecimal("0");
							BigDecimal bdDeminWaterNetto = new BigDecimal(netto1000);
  						bdTenylegesErtek = bdTenylegesErtek.add(bdDeminWaterPrice.multiply(bdDeminWaterNetto)).setScale(0,BigDecimal.ROUND_HALF_UP);
						}
				}

				table.add(row);
			}//while rs
			if(rs!=null)rs.close();

			dataht.put("rows", table);
			GyartasiLap gyl= new GyartasiLap();
			gyl.makeingsheetPdf(dir+"proba"+sFileName, dir+""+sFileName, all_services.getFontDir()+ "/logo.jpg", langht, dataht);
			qr = new QueryResponse();
			qr.addElement("pdfname",sFileName);

		} catch (Exception e) {
			try {c.rollback();}
			catch (SQLException e1) {}
			sc.log("error",e);
			qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
    
}
