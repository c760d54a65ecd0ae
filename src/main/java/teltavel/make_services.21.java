package teltavel;

import datastore.DateTimeUtility;
import datastore.make_gyartas;
import datastore.make_list_row;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class
        make_services
{
//-----------------------------------------------------------------------------
static prov_Logger sc;

//=========================================================================================================
public QueryResponse
gyartas_alapanyag_check(Connection c, Hashtable ht)
{
	QueryResponse
	qr=new QueryResponse();

	dbl_sqlexecute
	SQLE=null;

	Vector
	v_normal=new Vector(),
	v_atmozgatando=new Vector(),
	v_bemerendo=new Vector(),
	v_hiany=new Vector();

	//N: Normal, B:Bemerendo, A:Atmozgatando, H:Hiany
	String
	sAtmozgatandoTitle="",
	sBemerendoTitle="",
	sHianyTitle="",
	sNormalTitle="",
	commodityStores="";

	try
	{
		String lang = (String) ht.get("lang");
		String id = (String) ht.get("id");

		if (id == null) throw new Exception("empty_parameter");

		SQLE = new dbl_sqlexecute(c);

		//---------------------------------------------------------------------------
		String gyartoter_id = (String) ht.get("store_id");

		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", 
			  "" 
			+ "'make_bemerendolista_nincs_mai_meres',"
			+ "'make_bemerendolista_hatoanyagtul_nincsbemerve',"
			+ "'make_atmozgatandolista_title',"
			+ "'make_atmozgatandolista_storenames',"
			+ "'make_atmozgatandolista_storenames_missing',"
			+ "'make_hianylista_matter_missing',"
			+ "'menu_makemain',"
			+ "'umassk_mattercode',"
			+ "'make_manufacturing_date',"
			+ "'make_normallista_title',"
			+ "'make_hianylista_title',"
			+ "'make_bemerendolista_title',"
			+ "'make_normallistatab_title',"
			+ "'make_atmozgatandolistatab_title',"
			+ "'make_bemerendolistatab_title',"
			+ "'make_hianylistatab_title',"

			+ "'msg_yes_title',"
			+ "'msg_no_title',"
			+ "'msg_modifiable1',"
			+ "'msg_modifiable0',"
			+ "'make_gyartas_status0',"
			+ "'make_gyartas_status1',"
			+ "'make_gyartas_status2',"
			+ "'make_gyartas_status3',"
			+ "'make_gyartas_status4',"
			+ "'make_gyartas_status5',"

			+ "'make_stocknocheck',"
			+ "'make_stock_atmozgatando',"
			+ "'make_making_err_missinghsz'" + ""
		);
		Hashtable
			langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

		ht.putAll(langht);

		Hashtable
			dataht = new Hashtable();

		ResultSet
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
			+ "SELECT "
			+ "CAST(A.ID AS VARCHAR) AS id,"
			+ "CAST(A.M_SID AS VARCHAR) AS matter_sid,"
			+ "CAST(M.ID AS VARCHAR) AS matter_id,"
			+ "M.N AS mattername,"
			+ "M.CD AS mattercode,"
			+ "REG_ME.{lang} AS me,"
			+ "to_char(D,'{dateformat}') AS gydate,"
			+ "CAST(A.c1 AS VARCHAR) AS status_id,"

			+ "CASE "
				+ "WHEN A.c1='0' THEN '{make_gyartas_status0}' "
				+ "WHEN A.C1='1' THEN '{make_gyartas_status1}' "
				+ "WHEN A.C1='2' THEN '{make_gyartas_status2}' "
				+ "WHEN A.C1='3' THEN '{make_gyartas_status3}' "
				+ "WHEN A.C1='4' THEN '{make_gyartas_status4}' "
				+ "ELSE '{make_gyartas_status5}' "
				+ "END AS status,"

			+ "CAST(ID_F AS VARCHAR) AS uzem_id,"
			+ "F.N AS uzem,"
			+ "CAST(W_ID AS VARCHAR) AS gyarto_id,"
			+ "COALESCE(PGY.N,'') AS gyarto,"
			+ "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,"
			+ "COALESCE(PF.N,'') AS gyfelelos,"
			+ "CAST(R_ID AS VARCHAR) AS recept_id,"
			+ "R.N AS make_gyartas_recipe,"
			+ "CAST(NET AS VARCHAR) AS netto,"
			+ "COALESCE(A.SN,'') AS gyartasiszam,"
			+ "COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
			+ "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,"
			+ "COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,"

			+ "CAST(A.C1 AS VARCHAR) AS c1,"
			+ "CAST(A.C2 AS VARCHAR) AS c2,"
			+ "COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"
			+ "COALESCE(A.T1,'') AS t1,"
			+ "A.T2 AS t2,"
			+ "A.CMT AS note,"
			+ "to_char(A.MD,'{timeformat}') AS md,"
			+ "COALESCE(U.N,'') AS lastmoduser "

			+ "FROM {session_schema}.MAKE_M A "
			+ "JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
			+ "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
			+ "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
			+ "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
			+ "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
			+ "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
			+ "WHERE "
			+ "A.IV = 1 "
			+ "AND A.ID = {id}"
			+ "", ht));

		BigDecimal
			bdNetto=null;

		if (rs != null && rs.next() )
		{
			String
				c1_status=rs.getString("c1");

			if (c1_status == null)
				throw new Exception("msg_dbop_failed");

			//csak modosithato statuszu gyartasra vegezheto el az ellenorzes
			if (c1_status.compareTo(make_gyartas.STATUS_MODIFICABLE) != 0)
				throw new Exception("make_alapanyagcheck_statuserr");

			//a gyartas adatai a dataht-ba
			for (int i=1;i<=rs.getMetaData().getColumnCount(); i++)
			{
				dataht.put(
                                        rs.getMetaData().getColumnName(i).toLowerCase(),
					rs.getObject(i) == null ? "" : rs.getObject(i).toString()
				);
			}//for i

			String cikkszam=((rs.getString("mattercode")==null)?"":rs.getString("mattercode"));
			String makemattername = rs.getString("mattername");
			String sBaseTitle = langht.get("menu_makemain") + ": " + makemattername + " " + langht.get("umassk_mattercode") + ": " + cikkszam + " "
				+ langht.get("make_manufacturing_date") + ": " + rs.getString("gydate") + "<br>";

			sAtmozgatandoTitle = sAtmozgatandoTitle + sBaseTitle + (langht.get("make_atmozgatandolista_title") + "<br>");
			sBemerendoTitle = sBemerendoTitle + sBaseTitle + (langht.get("make_bemerendolista_title") + "<br>");
			sHianyTitle = sHianyTitle + sBaseTitle + (langht.get("make_hianylista_title") + "<br>");
			sNormalTitle = sNormalTitle + sBaseTitle + (langht.get("make_normallista_title") + "<br>");

			bdNetto = new BigDecimal(rs.getString("netto"));
			String id_recipe = rs.getString("recept_id");

			rs.close();

			ht.put("id", id_recipe);
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
				+ "SELECT "
				+ "CAST(R.ID AS VARCHAR) AS id,"
				+ "CAST(R.ST AS VARCHAR) AS status,"
				+ "M.N AS mattername,"
				+ "M.CD AS mattercode,"
				+ "CAST(R.SID_M AS VARCHAR) AS sid_matter,"
				+ "CAST(R.SID AS VARCHAR) AS sid_recipe,"
				+ "CAST(R.IM AS VARCHAR) AS ismain,"
				+ "R.N AS name,"
				+ "CAST(R.W AS VARCHAR) AS water,"
				+ "CAST(R.REU AS VARCHAR) AS reusable,"
				+ "CAST(R.O AS VARCHAR) AS sorszam,"
				+ "CAST(C3 AS VARCHAR) AS c3,"
				+ "CAST(C3 AS VARCHAR) AS days,"
				+ "CAST(C2 AS VARCHAR) AS c2,"
				+ "CAST(C1 AS VARCHAR) AS c1,"
				+ "REG.{lang} AS homogenic,"
				+ "to_char(D1,'{timeformat}') AS d1,"
				+ "to_char(D2,'{timeformat}') AS d2,"
				+ "to_char(D3,'{timeformat}') AS d3,"
				+ "T1 AS t1,"
				+ "T2 AS t2,"
				+ "T3 AS t3,"
				+ "R.CMT AS note,"
				+ "to_char(R.MD,'{timeformat}') AS md,"
				+ "U.N AS moduser "

				+ "FROM {session_schema}.LAB_R R "
				+ "JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+ " JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
				+ "LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "
				+ "WHERE R.IV = 1 "
				+ "AND R.ID = {id}"
				+ "", ht));

			if ( rs != null && rs.next() )
			{
				dataht.put("tech_note", rs.getString("note"));
				dataht.put("tech_valtozat", rs.getString("t2"));
				dataht.put("tech_homogenic", rs.getString("homogenic"));
				dataht.put("tech_mintavetel", rs.getString("t3"));
				dataht.put("tech_code", rs.getString("t1"));
			}//if rs next

			if (rs != null)
			{
				rs.close();
			}//if rs
		}//rs gyartas

		//---------------------------------------------------------------------------
		//recept vizsgalat
		//
		ht.putAll(dataht);

		//bekerem a gyartashoz tartozo maradekanyagot, mert azt levonom
		//a szuksegesbol.
		sAtmozgatandoTitle=sAtmozgatandoTitle+langht.get("make_atmozgatandolista_storenames")+": ";

		String
		reusable = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(""
			+ "SELECT "
			+ "CAST(COALESCE(SUM((-1)*NET),0) AS VARCHAR) "
			+ "FROM {session_schema}.STO_MI "
			+ "WHERE IV=1 AND IPCK=0 "
			+ "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='M' AND IV=1)"
			+"", ht));
		if (reusable == null) reusable="0";
		BigDecimal
			bdReusable = new BigDecimal(reusable),
			bdModNetto = null,//gyartasmennyiseg maradekkal csokkentve
			bdRecipePercent=null,
			bdRecipeNettoForAlapa = null;

		if (bdReusable.compareTo(new BigDecimal("0")) < 0)
			throw new Exception("negative reusable");

		bdModNetto = bdNetto.subtract(bdReusable);

		sc.log("------------"
			+" Tervezett mennyiseg="+bdNetto
			+" maradekanyag="+bdReusable
			+" Modnetto="+bdModNetto
		);

		Hashtable
			paramht = new Hashtable();
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_DEMINERALIZED_WATER");

		//az ioncserelt viz anyag sid-je, ezt kihagyom a recept osszetevoi kozul
		String
			ioncsviz_sid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

		ht.put("ioncsviz_sid", ioncsviz_sid);

		//a gyartashoz tartozo gyarto ter (c2)
		String
			gyter_id=(String)dataht.get("c2");

		ht.put("gyter_id",gyter_id);
		ht.put("store_id",gyter_id);
		String
		 	gydate= (String) dataht.get("gydate");

		//a gyarto ter raktarcsoportjaihoz tartozo raktarak nevei az atmozgatando lista cimehez

		ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
		ht.put("store_extended_cols", bl_sto_services.get_extended_cols(c, ht, "ST", true, true));

		rs=SQLE.executeQuery(dbl_sqltxt.decoder("" +
				 "SELECT CAST(S.ID AS VARCHAR) AS id, CAST(REG_S.{lang} AS VARCHAR) AS store_name "  +
				 "FROM {session_schema}.STO_S S " +
				 "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG " +

				 "WHERE S.IV=1 " +
				 "AND S.ID IN " +
				 "(SELECT SGRA.ID_S FROM {session_schema}.STO_SGRI SGRA WHERE SGRA.IV=1 AND SGRA.ID_SGR IN " +
				 "(SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 AND ID_GYT={store_id})) " +
				 "ORDER BY REG_S.{lang}", ht, false
				 ));

		if (rs == null)
		{
			sAtmozgatandoTitle=sAtmozgatandoTitle+langht.get("make_atmozgatandolista_storenames_missing");
		}
		else
		{
			String
				alapaids="",
				alapanames="";

			while (rs.next())
			{
				alapaids=alapaids+((alapaids.length()>0)?",":"")+rs.getString("id");
				alapanames=alapanames+((alapanames.length()>0)?",":"")+rs.getString("store_name");
			}
			if (rs != null)
			{
				rs.close();
			}

			sAtmozgatandoTitle=sAtmozgatandoTitle+alapanames;
		}

		//---------------------------------------------------------------------------
		//A gyartashoz tartozo recept osszetevoit megkeresem (sid;sorrend formaban)
		Vector
			v_mattercomp = SQLE.executeQuery_col(dbl_sqltxt.decoder(""
			      + "SELECT "
			      + "CAST(RI.SID_MC AS VARCHAR)||';'||CAST(RI.SEQ AS VARCHAR) AS sid_mattercomp "
			      + "FROM {session_schema}.LAB_RT RI "
			      + "WHERE RI.IV = 1 "
			      // az ioncserelt vizet nem kerdezem le
			      + "AND SID_MC<>{ioncsviz_sid} "
			      + "AND RI.ID_R = {recept_id}"
			      + "", ht, false));

		String
			idc="";

		Hashtable
			recipedataht=null,
			mcht=null;

		Vector
			v_dtm=null,
			v_dtmtitles=null,
			v_tabtitles=null;

		int mattercomp_index=0;


		for (mattercomp_index=0; mattercomp_index < v_mattercomp.size(); mattercomp_index++)
		{
			String mattersid_sorrend=((String)v_mattercomp.get(mattercomp_index)).split(";")[0];
			ht.put("mattercomp_sid",mattersid_sorrend);
			ht.put("sid_mattercomp",mattersid_sorrend);

			//az osszetevo receptura adatai, hatoanyag tulajdonsaggal egyutt
			recipedataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(""
                  + "SELECT HSZI.IV,HSZ.IV,"
				+"CAST(RI.ID AS VARCHAR) AS id,"
				+"CAST(RI.ID_R AS VARCHAR) AS id_recipe,"
				+"CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,"
				+"M.N AS mattercomp,"
				+"M.CD AS mattercompcode,"
				+"REG_ME.{lang} AS mattercompme,"
				+"CAST(RT.MVAL AS VARCHAR) AS netto,"
				+"COALESCE(CAST(RI.ID_P AS VARCHAR),'0') AS id_prop,"
				+"COALESCE(CAST(RI.ANET AS VARCHAR),'0') AS value,"
	
                  + "CAST(RT.SEQ AS VARCHAR) AS sorrend,"

                  +"RI.CMT AS note,"
                  +"to_char(RI.MD,'{timeformat}') AS md,"
				+"CAST(R.SID_M AS VARCHAR) AS sid_matter,"
				+"CAST(HSZI.VAR AS VARCHAR) AS isvariable,"
				+"CAST(HSZI.IT AS VARCHAR) AS istimedep "

				+"FROM {session_schema}.LAB_RI RI "
				+"JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R  "
				+"JOIN {session_schema}.LAB_RT RT ON RI.SID_MC=RT.SID_MC AND RT.ID_R=RI.ID_R "
				+"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
				+"JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
                  + "LEFT JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.SID_M=RI.SID_MC AND HSZ.IV=1 "
                  + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_PROP=RI.ID_P AND HSZI.IV=1 AND HSZI.ID_HSZ=HSZ.ID AND HSZ.IV=1 "

				+"WHERE RI.IV = 1 "
				+"AND RT.IV = 1 "
				+"AND RI.SID_MC = {sid_mattercomp} "
				+"AND R.IV=1 "
				+"AND R.ID={recept_id}"
				+"", ht, false));

			if (recipedataht==null)
			{
				mcht=new Hashtable();

				storeSessionParam(ht,mcht);

				mcht.put("sid",((String) v_mattercomp.get(mattercomp_index)).split(";")[0]);

				String mattername=(String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder("SELECT A.N||' # '||A.CD FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",mcht)
				);

				String errmsg=(langht.get("make_making_err_missinghsz")+": "+mattername);

					throw new Exception(errmsg);
			}

			sc.log("error recipedataht="+recipedataht);

			String sorrend;

			try
			{
				sorrend = (String) recipedataht.get("sorrend");

				sorrend = sorrend==null?"1":sorrend;
			}
			catch (Exception e)
			{
				sorrend = "1";
			}

			bdRecipePercent = new BigDecimal((String)recipedataht.get("netto"));
			bdRecipePercent = bdRecipePercent.divide(new BigDecimal("10"));
			bdRecipePercent = bdRecipePercent.setScale(5,4);
			bdRecipeNettoForAlapa = null;
			//mert a bdModNetto is maradekkal lett csokkentve
			bdRecipeNettoForAlapa=bdModNetto.multiply(bdRecipePercent).divide(new BigDecimal("100"),4).setScale(2,4);

			sc.log("------------ NORMAL raktaron"
				+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
				+"MODRECIPENETTO="+bdRecipeNettoForAlapa
				+ " bdRecipePercent=" + bdRecipePercent);

			String
				idPropHatoa=(String)recipedataht.get("id_prop"),
				hatoaRecipe=(String)recipedataht.get("value"),
				hatoaMeasure="",
				mattercompname=(String)recipedataht.get("mattercomp"),
				mattercompcode=(String)recipedataht.get("mattercompcode"),
				mattercompme=(String)recipedataht.get("mattercompme");
                  boolean
                        isvariable=((String)recipedataht.get("isvariable")).compareTo("1")==0,
                        istimedep=((String)recipedataht.get("istimedep")).compareTo("1")==0
                        ;

			rs=SQLE.executeQuery(dbl_sqltxt.decoder("" +
				 "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"+
				 "CAST(ST.ID_S AS VARCHAR) store_id,"+
				 "ME_REG.{lang} AS MESTR,"+
				 "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc, CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price, CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable, CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck, REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code, CAST(ST.PR_SID AS VARCHAR) AS pr_sid,"
                 + "PCK.SID_M AS packsid,MPCK.N AS packname,CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc "
                                 + "{store_extended_cols} "

				 +"FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST " +
				 
				 "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "+

				 "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "+

				 "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "+

				 "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  " +

				 "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "

                 + "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN "
                 + " LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK "
                 + " ON PCK.SID_M = MPCK.SID "

                 + " WHERE ST.SID_M={mattercomp_sid} AND ST.ID_S={store_id} AND ST.IE=0 "
				 +"ORDER BY ST.IDC", ht, false));

			//amibol es amig van tartalma,osszehasonlitjuk a tartalmat a szukseges recept tartalmaval
			while (rs !=null && rs.next())
			{
				boolean isEndOfRow=false;
				BigDecimal
					bdReqNettoforAlapaStock=null,
					bdStockNetto=null,
					bdRecepturaStockNetto=null;

				make_list_row
                                listrow = new make_list_row();

				bdStockNetto = new BigDecimal(rs.getString("netto"));

				boolean
					iseditable=rs.getString("iseditable").compareTo("0")==0,
					ischeck=rs.getString("ischeck").compareTo("1")==0;

				idc = rs.getString("idc");

				ht.put("idc", idc);

				if (!iseditable) continue;

				listrow.id_stockid=rs.getString("id");
				listrow.id_matter_sid=rs.getString("mattercomp_sid")+";"+sorrend;//anyag sid es a recept sorrend
				listrow.id_idc=rs.getString("idc");
				listrow.id_store_id=rs.getString("store_id");
				listrow.id_mennyiseg=rs.getString("netto");

				listrow.id_pack_stockid=rs.getString("id_in");
				listrow.id_pack_sid=rs.getString("packsid");
				listrow.id_packidc=rs.getString("packidc");

				//-----
				listrow.mattername=rs.getString("mattercomp_name");
				listrow.idc=rs.getString("idc");
				listrow.mennyiseg=rs.getString("netto");

				listrow.me=rs.getString("mestr");
				listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();

				listrow.atmozgatando_mennyiseg="0";

				listrow.recepturas_hatoa=idPropHatoa.equals("0")?"":hatoaRecipe;
				listrow.measure_hatoa="";

				listrow.storename=rs.getString("store_name");
				listrow.pack=rs.getString("packname");
				listrow.packidc=rs.getString("packidc");
				listrow.packnetto=rs.getString("packnetto");
				listrow.atmozgatando_packnetto="0";
				listrow.note="";

				if (!ischeck)
				{
					sc.log("------------ NORMAL "
						+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
						+ "ISCHECK=" + ischeck + " --> BEMERENDO");

					listrow.listtype=1;
					listrow.note=(String) langht.get("make_stocknocheck");
				}//br not ischeck

				if (istimedep)
				{
					String
						yesterday=DateTimeUtility.getDate(
							DateTimeUtility.stringToDate(gydate,DateTimeUtility.getDateFormat(lang),lang), 'd', false, 0, 0, -1,lang
						);
				
					ht.put("datum", yesterday);

					sc.log("------------ NORMAL "
						+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
						+ " TIMEDEPTUL VAN NAP=" + yesterday);

					String
						measurement=(String)SQLE.executeQuery_value(
							dbl_sqltxt.decoder("" +
							"SELECT CAST(COUNT(ID) AS VARCHAR) AS darab "
							+"FROM {session_schema}.LAB_MSH "
							+"WHERE SID_M={mattercomp_sid} "
							+"AND IDC='{idc}' "
							+"AND LD >= to_timestamp('{datum}','{dateformat}') AND C1=1", ht));

					if (measurement.compareTo("0")==0)
					{
						sc.log("------------ NORMAL "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " TIMEDEPTUL VAN NAP ennyi meres volt " + measurement + " erre a napra="+yesterday+" --> BEMERENDO");

						listrow.listtype=1;
						listrow.note+=( " "+((String) langht.get("make_bemerendolista_nincs_mai_meres")));
					}

				}//if istimedep

				if (idPropHatoa.compareTo("0")!=0) //az adagolasi hatoanyagtul fuggo
				{
					ht.put("id_prop", idPropHatoa);

					hatoaMeasure=(String)SQLE.executeQuery_value(
						dbl_sqltxt.decoder("" +
						"SELECT COALESCE(CAST(MSI.VAL AS VARCHAR),'0') AS value "
						+"FROM {session_schema}.LAB_MSH MSH "
						+"JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "
						+"WHERE MSH.SID_M={mattercomp_sid} "
						+"AND MSH.IDC='{idc}' "
						+"AND MSH.C1=1 "
						+"AND MSI.ID_PROP={id_prop}", ht));

					listrow.measure_hatoa=hatoaMeasure==null?"":hatoaMeasure;

					if (hatoaMeasure==null||hatoaMeasure.equals("0"))
					{
						// BEMERENDO hatoanyaggal
						listrow.listtype=1;
						listrow.note=listrow.note+" "+((String) langht.get("make_bemerendolista_hatoanyagtul_nincsbemerve"));
						hatoaMeasure=hatoaRecipe;
					}

					if ((new BigDecimal(hatoaMeasure)).compareTo(BigDecimal.ZERO)==0)
					{
						listrow.listtype=1;
						listrow.note=listrow.note+" "+((String) langht.get("make_bemerendolista_hatoanyagtul_nincsbemerve"));
						hatoaMeasure=hatoaRecipe;
						bdReqNettoforAlapaStock=bdRecipeNettoForAlapa;
					}
					else
					{
						//a szukseges mennyiseg a recept es a mert hatoanyag aranyaban
						bdReqNettoforAlapaStock=
							bdRecipeNettoForAlapa
							.multiply(new BigDecimal(hatoaRecipe))
							.divide(new BigDecimal(hatoaMeasure),4)
							.setScale(2,4);
					}

				}//if hatoanyag
			  	else
				{
					bdReqNettoforAlapaStock=bdRecipeNettoForAlapa;
					hatoaMeasure = "100";
					hatoaRecipe = "100";
				}

				bdStockNetto = new BigDecimal(listrow.mennyiseg);

				//a keszlet nem haladja meg a szukseges mennyiseget: az egeszet felhasznalom
				if (bdReqNettoforAlapaStock.compareTo(bdStockNetto)>=0)
				{
					bdRecepturaStockNetto = bdStockNetto
							.multiply(new BigDecimal(hatoaMeasure))
							.divide(new BigDecimal(hatoaRecipe),4)
							.setScale(2,4);

					listrow.recepturas_mennyiseg = bdRecepturaStockNetto.toString();

					bdRecipeNettoForAlapa = bdRecipeNettoForAlapa.subtract(bdRecepturaStockNetto);

				}//if bdReqNettoforAlapaStock.compareTo(bdStockNetto)>=0
				//ha tobb van, mint a szukseges, akkor ebbol a tetelbol fedezheto a maradek
				else
				{
					listrow.mennyiseg=bdReqNettoforAlapaStock.toString();
					listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();
					bdRecipeNettoForAlapa=new BigDecimal("0");

					isEndOfRow=true;
				}

				sc.log("------------NORMAL "
                 + ((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
                 + "MODRECIPENETTO="+bdRecipeNettoForAlapa);

				listrow.icon=(String) make_list_row.iconht.get(listrow.listtype);
				sc.log("+++++++++++++++++listrow.mennyiseg="+listrow.mennyiseg + " bdRecipeNettoForAlapa="+bdRecipeNettoForAlapa+" isEndOfRow="+isEndOfRow+" listrow.id_matter_sid=" + listrow.id_matter_sid);

				if ((new BigDecimal(listrow.mennyiseg)).compareTo(new BigDecimal("0.00"))==0)
				{
					bdRecipeNettoForAlapa=new BigDecimal("0.00");
					isEndOfRow=true;
				}
				else
				switch (listrow.listtype)
				{
					case 0:
						v_normal.add(listrow);
						break;
					case 1:
						v_bemerendo.add(listrow);
						break;
					case 2:
						v_atmozgatando.add(listrow);
						break;
					case 3:
						v_hiany.add(listrow);
						break;
				}

				if (isEndOfRow) break;

			}//while rs.next()

			if (rs != null)
			{
				rs.close();
			}

			// a gyarto ter raktaraban nem volt eleg, a raktarcsoportokbol atmozgatando
			if (bdRecipeNettoForAlapa.compareTo(new BigDecimal("0"))>0)
			{

				rs=SQLE.executeQuery(dbl_sqltxt.decoder("" +
					 "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"+
					 "CAST(ST.ID_S AS VARCHAR) store_id,"+
					 "ME_REG.{lang} AS MESTR,"+
					 "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc, CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price, CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable, CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck, REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code, CAST(ST.PR_SID AS VARCHAR) AS pr_sid,"
                 + "PCK.SID_M AS packsid,MPCK.N AS packname,CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc "
                                 + "{store_extended_cols} "

					 +"FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST " +
					 "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "+

					 "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "+

					 "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "+

					 "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  " +

					 "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "

                 + "LEFT OUTER JOIN  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN "
                 + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK "
                 + " ON PCK.SID_M = MPCK.SID "

                 +" WHERE ST.SID_M={mattercomp_sid} AND ST.IE=0 "
                  + "AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND ID_SGR IN "
                  + "(SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 AND ID_GYT={store_id})) "
                  + "ORDER BY ST.IDC ",
                  ht, false));


				//amibol es amig van tartalma,osszehasonlitjuk a tartalmat a szukseges recept tartalmaval
				while (rs !=null && rs.next())
				{
					boolean isEndOfRow=false;
					BigDecimal
						bdReqNettoforAlapaStock=null,
						bdStockNetto=null,
						bdCalculatedPackNetto=null,
                               bdRecepturaStockNetto=null
                               ;

					make_list_row
						listrow = new make_list_row();

					bdStockNetto = new BigDecimal(rs.getString("netto"));

					boolean
						iseditable=rs.getString("iseditable").compareTo("0")==0,
						ischeck=rs.getString("ischeck").compareTo("1")==0;

					idc = rs.getString("idc");
					ht.put("idc", idc);

                         if (!iseditable)
                     {
					 	continue;
                     }

					listrow.listtype=2;
					listrow.id_stockid=rs.getString("id");
					listrow.id_matter_sid=rs.getString("mattercomp_sid")+";"+sorrend;
					listrow.id_idc=rs.getString("idc");
					listrow.id_store_id=rs.getString("store_id");
					listrow.id_mennyiseg=rs.getString("netto");

					listrow.id_pack_stockid=rs.getString("id_in");
					listrow.id_pack_sid=rs.getString("packsid");
					listrow.id_packidc=rs.getString("packidc");

					listrow.icon="storein";

					//-----
					listrow.mattername=rs.getString("mattercomp_name");
					listrow.idc=rs.getString("idc");

					listrow.mennyiseg=rs.getString("netto");

					listrow.me=rs.getString("mestr");
					listrow.recepturas_mennyiseg=rs.getString("netto");
                         listrow.packnetto=rs.getString("packnetto");
					listrow.atmozgatando_packnetto="0";

					listrow.atmozgatando_mennyiseg="0";
					listrow.recepturas_hatoa=idPropHatoa.equals("0")?"":hatoaRecipe;
					listrow.measure_hatoa="";

					listrow.storename=rs.getString("store_name");
					listrow.pack=rs.getString("packname");
					listrow.packidc=rs.getString("packidc");
					listrow.note=(String) langht.get("make_stock_atmozgatando");

					if (!ischeck)
					{
						sc.log("------------ ATMOZGATANDO "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ "ISCHECK=" + ischeck + " --> BEMERENDO");

						listrow.listtype=1;
						listrow.note+=((String) langht.get("make_stocknocheck"));
					}//br not ischeck

					if (istimedep)
					{
						String today=gydate;

						ht.put("datum",today);

						sc.log("------------ NORMAL "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " TIMEDEPTUL VAN NAP=" + today);

						String
						measurement=(String)SQLE.executeQuery_value(
							dbl_sqltxt.decoder("" +
							"SELECT CAST(COUNT(ID) AS VARCHAR) AS darab "
							+"FROM {session_schema}.LAB_MSH "
							+"WHERE SID_M={mattercomp_sid} "
							+"AND IDC='{idc}' "
							+"AND LD >= to_timestamp('{datum}','{dateformat}') AND C1=1", ht));

						sc.log("------------ NORMAL "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " TIMEDEPTUL VAN NAP ennyi meres volt " + measurement + " erre a napra="+today+" --> BEMERENDO");

						if (measurement.compareTo("0")==0)
						{
							listrow.listtype=1;
							listrow.note+= (" "+((String) langht.get("make_bemerendolista_nincs_mai_meres")));
						}

					}//if istimedep

					if (idPropHatoa.compareTo("0")!=0) //az adagolasi hatoanyagtul fuggo
					{
						ht.put("id_prop", idPropHatoa);

						hatoaMeasure=(String)SQLE.executeQuery_value(
							dbl_sqltxt.decoder("" +
							"SELECT COALESCE(CAST(MSI.VAL AS VARCHAR),'0') AS value "
							+"FROM {session_schema}.LAB_MSH MSH "
							+"JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "
							+"WHERE MSH.SID_M={mattercomp_sid} "
							+"AND MSH.IDC='{idc}' "
							+"AND MSH.C1=1 "
							+"AND MSI.ID_PROP={id_prop}", ht));

						listrow.measure_hatoa=hatoaMeasure==null?"":hatoaMeasure;

						sc.log("------------ ATMOZGATANDO "+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " hatoanyag mert erteke " + hatoaMeasure);

						if (hatoaMeasure==null||hatoaMeasure.equals("0"))
						{

							sc.log("------------ ATMOZGATANDO "+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " hatoanyag mert erteke " + hatoaMeasure + " --> BEMERENDO");

							listrow.listtype=1;
							listrow.note+=(" "+((String) langht.get("make_bemerendolista_hatoanyagtul_nincsbemerve")));
							hatoaMeasure=hatoaRecipe;
						}

						bdReqNettoforAlapaStock=
							bdRecipeNettoForAlapa
							.multiply(new BigDecimal(hatoaRecipe))
							.divide(new BigDecimal(hatoaMeasure),4)
							.setScale(2,4);

					}//if hatoanyag
					else
					{
						bdReqNettoforAlapaStock=bdRecipeNettoForAlapa;

						hatoaMeasure = "100";
						hatoaRecipe = "100";
					}

					bdStockNetto = new BigDecimal(listrow.mennyiseg);

                     // a hatoanyaggal korrigalt szukseges mennyiseget vetem ossze a keszlettel
                     if (bdReqNettoforAlapaStock.compareTo(bdStockNetto)>=0)
					{
                         sc.log("------------ ATMOZGATANDO "
                                 + ((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
                                 + " raktaron levo mennyiseg (" + bdStockNetto + ") kisebb, mint a szukseges (" + bdReqNettoforAlapaStock + ")");

						bdRecepturaStockNetto = bdStockNetto
							.multiply(new BigDecimal(hatoaMeasure))
							.divide(new BigDecimal(hatoaRecipe),4)
							.setScale(2,4);

                         listrow.recepturas_mennyiseg = bdRecepturaStockNetto.toString();
                         bdRecipeNettoForAlapa = bdRecipeNettoForAlapa.subtract(bdRecepturaStockNetto);

						sc.log("------------ ATMOZGATANDO "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " atmozgatando mennyiseg az eredeti mennyiseggel egyezik meg");

						//atmozgatando mennyiseget azonosnak veszem
						listrow.atmozgatando_mennyiseg=listrow.mennyiseg;
						listrow.atmozgatando_packnetto=listrow.packnetto;
					}
					else
					{
                         sc.log("------------ ATMOZGATANDO "
                                 + ((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
                                 + " raktaron levo mennyiseg (" + bdStockNetto +  ") nagyobb, mint a szukseges (" + bdReqNettoforAlapaStock + ")");

						listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();

						if (listrow.packnetto!=null&&!listrow.packnetto.equals("")&&!listrow.packnetto.equals("0"))
						{
							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg nem nulla eredeti listrow.mennyiseg="+listrow.mennyiseg+" listrow.packnetto="+listrow.packnetto);

							//egy kiszereles mennyisege
							BigDecimal
								bdEgysPackNetto=new BigDecimal(listrow.mennyiseg);

							bdEgysPackNetto=bdEgysPackNetto.divide(new BigDecimal(listrow.packnetto), 2, 4);

							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg nem nulla eredeti bdEgysPackNetto="+bdEgysPackNetto);

							//egesz kiszerelesekre felfele kerekitve
							bdCalculatedPackNetto=bdReqNettoforAlapaStock.divide(bdEgysPackNetto, 0, 2);
							listrow.atmozgatando_packnetto=bdCalculatedPackNetto.toString();

							listrow.atmozgatando_mennyiseg=(bdCalculatedPackNetto.multiply(bdEgysPackNetto)
												.setScale(2,4)).toString();

							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg=" + bdCalculatedPackNetto
								+ " atmozgmenyiseg=" + listrow.atmozgatando_mennyiseg);
						}
						else
						{
							listrow.atmozgatando_mennyiseg=bdReqNettoforAlapaStock.toString();
							listrow.atmozgatando_packnetto=listrow.packnetto;


							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg eddig nulla volt szamitott=" + listrow.atmozgatando_packnetto
								+ " atmozgmenyiseg=" + listrow.atmozgatando_mennyiseg);
						}


						listrow.mennyiseg=bdReqNettoforAlapaStock.toString();

						bdRecipeNettoForAlapa=new BigDecimal("0.00");
						isEndOfRow=true;

					}

					sc.log("------------ATMOZGATANDO "
						+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
						+ "MODRECIPENETTO=" + bdRecipeNettoForAlapa);

					listrow.icon=(String) make_list_row.iconht.get(listrow.listtype);

                    if (listrow.listtype==2)
						v_atmozgatando.add(listrow);
					else
					if (listrow.listtype==1)
					{
						v_bemerendo.add(listrow);
						v_atmozgatando.add(listrow);
					}

					if (isEndOfRow) break;

				}//while rs.next()

				if (rs != null)
				{
					rs.close();
				}
			}//if bdRecipeNettoForAlapa>0

			// sehol nincs eleg keszlet: a hianyzo mennyiseg a hianylistara kerul
			if (bdRecipeNettoForAlapa.compareTo(new BigDecimal("0"))>0)
			{
				make_list_row
					listrow=new make_list_row();
				
				listrow.listtype=3;
				listrow.id_stockid="-1";
				listrow.id_matter_sid=(String)ht.get("mattercomp_sid");
				listrow.id_idc="?";
				listrow.id_store_id="-1";
				listrow.id_mennyiseg=bdRecipeNettoForAlapa.toString();
				listrow.id_pack_stockid="NULL";
				listrow.id_pack_sid="";
				listrow.id_packidc="";

				listrow.icon="carry";

				listrow.mattername=mattercompname;
				listrow.idc=mattercompcode+"?";
				listrow.mennyiseg=bdRecipeNettoForAlapa.toString();

				listrow.me=mattercompme;
				listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();
				listrow.atmozgatando_mennyiseg="0";
				listrow.recepturas_hatoa=idPropHatoa.equals("0")?"":hatoaRecipe;
				listrow.measure_hatoa="";

				listrow.storename="";
				listrow.pack="";
				listrow.packidc="";
				listrow.packnetto="";
				listrow.atmozgatando_packnetto="0";
				listrow.note=(String) langht.get("make_hianylista_matter_missing");
				
				v_hiany.add(listrow);

				bdRecipeNettoForAlapa=new BigDecimal("0");

			}//if (bdRecipeNettoForAlapa.compareTo(new BigDecimal("0"))>0)

		}//for mattercomp_index

		v_dtm = new Vector();

		sc.log("error v_normal="+v_normal);
		sc.log("error v_atmozgatando="+v_atmozgatando);
		sc.log("error v_bemerendo="+v_bemerendo);
		sc.log("error v_hiany="+v_hiany);
		v_dtm.add(make_list_row.getDtm(v_normal,0));
		v_dtm.add(make_list_row.getDtm(v_atmozgatando,2));
		v_dtm.add(make_list_row.getDtm(v_bemerendo,1));
		v_dtm.add(make_list_row.getDtm(v_hiany,3));

		qr.addElement("v_dtm",v_dtm);

		v_dtmtitles = new Vector();

		v_dtmtitles.add(sNormalTitle);
		v_dtmtitles.add(sAtmozgatandoTitle);
		v_dtmtitles.add(sBemerendoTitle);
		v_dtmtitles.add(sHianyTitle);

		qr.addElement("v_dtmtitles",v_dtmtitles);

		v_tabtitles = new Vector();

		v_tabtitles.add("make_normallistatab_title");
		v_tabtitles.add("make_atmozgatandolistatab_title");
		v_tabtitles.add("make_bemerendolistatab_title");
		v_tabtitles.add("make_hianylistatab_title");

		qr.addElement("v_tabtitles",v_tabtitles);

		qr.addElement("deminwater_sid",ioncsviz_sid);

		ht.put("id", id);
		//<----------------------------------------------------------------------

	}
	catch (Exception e)
	{
	  sc.log("error",e);
		{
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		};
	}
	return qr;
}//
//-----------------------------------------------------------------------------

}
