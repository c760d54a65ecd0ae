package teltavel;
import datastore.make_gyartas;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

    static prov_Logger sc;

    public QueryResponse newstorestockdata_formake(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String type = null, id = null, netto = null, packnetto = null, raktarbizjel = null;
		String id_mh = "-1", md = "", store_id = null;

		boolean isnew = false;
		bl_sto_services stosrv = new bl_sto_services();
		try
		{
			type = (String) ht.get("type");
			id = (String) ht.get("id");
			String ids[] = id.split(";;");
			String id_gyartas = (String) ht.get("id_gyartas");
			netto = (String) ht.get("inputvalue");
			packnetto = (String) ht.get("inputvalue2");
			String matter_sid = ids[1];
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable parht = new Hashtable();
            storeSessionParam(ht, parht);

			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5'");

			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);
			ht.put("matter_sid", matter_sid);

			if (ids[0].compareTo("0") == 0)
			{
			}
			else
			{
				throw new Exception("newitem_denied_ready");
			}

			if (ids[10].compareTo("1") == 0)
			{
			}
			else
			{
				throw new Exception("msg_moveout_denied_ischecknot");
			}

            parht.put("id", id_gyartas);
            parht.putAll(langht);
            Hashtable gyartasht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,"
                    + "to_char(D,'{dateformat}') AS gydate,CAST(A.c1 AS VARCHAR) AS status_id,"
                    + "CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,"
                    + "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,"
                    + "CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
                    + "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"
                    + "COALESCE(A.T1,'') AS t1,A.T2 AS t2,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "
                    + "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
                    + "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
                    + "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME WHERE A.IV = 1 AND A.ID = {id}", parht));
            String gyartas_status_id = (String) gyartasht.get("status_id");
            if (type.equals("A") && (!gyartas_status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED)))
			{
                throw new Exception("make_status_notproper");
            } else if (type.equals("M") && (!gyartas_status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED) && (!gyartas_status_id.equals(make_gyartas.STATUS_MODIFICABLE))))
			{
                throw new Exception("make_status_notproper");
            } else if (type.equals("K") && (!gyartas_status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED) && (!gyartas_status_id.equals(make_gyartas.STATUS_MODIFICABLE))))
			{
                throw new Exception("make_status_notproper");
            }
            if (type.compareTo("M") != 0)
			{
				store_id = (String) ht.get("store_id");
                ht.put("storemove_frm_store_id", ht.get("store_id"));
                ht.put("storemove_frm_store_sid", ht.get("store_id"));
            } else
			{
				store_id = ids[11];
                ht.put("storemove_frm_store_id", store_id);
                ht.put("storemove_frm_store_sid", store_id);
			}

			String matter_id;
			if (!matter_sid.equals("") && !matter_sid.equals("NULL"))
			{
                Hashtable matter_ht = new Hashtable();
                storeSessionParam(ht, matter_ht);
                matter_ht.put("sid", matter_sid);
                matter_id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,"
                        + "CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}", matter_ht));
                ht.put("matter_id", matter_id);
            }

            ht.put("multihead_frm_date", md);
			ht.put("storemove_frm_note", "");	// Gyártási bizonylaton nincs megjegyzés
            ht.put("note", "");
            ht.put("multielem_frm_note", "");
            id_mh = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1", ht));

			if (id_mh == null || id_mh.equals(""))	// Nincs még ilyen kivétbizonylat, elkészítem a sorokat.
			{
				isnew = true;
				Hashtable storeht = new Hashtable();
				storeSessionParam(ht, storeht);
                storeht.put("id", store_id);
				qr = stosrv.sto_getdata_store(c, storeht);		// Ehhez is szükséges a store_id
				if (!qr.isSuccess())
				{
					throw new Exception("msg_dbop_failed");
				}
                raktarbizjel = (String) ((Hashtable) qr.getHt().get("dataht")).get("docchar");

                ht.put("storemove_frm_store", "");
                ht.put("multihead_frm_type_id", "28");		// Kivétbizonylat a 28
                ht.put("storemove_frm_user_id", ht.get("session_userid"));
                ht.put("storemove_frm_user_sid", ht.get("session_userid"));
                ht.put("multihead_frm_status_id", "0");
                String sYear = ht.get("year").toString();
                ht.put("multihead_frm_nr_year", sYear);
                ht.put("multihead_frm_char", raktarbizjel);
                ht.put("multihead_frm_number", "");
                ht.put("multihead_frm_numberdef", "");
                ht.put("search_name", sYear + "/" + raktarbizjel.toLowerCase());
                ht.put("name", "");
                qr = stosrv.new_storemove_felhaszn(c, ht);
                if (qr.isSuccess()) {
                    id_mh = (String) qr.getHt().get("newid");
					if (id_mh == null || id_mh.equals(""))
					{
						throw new Exception("msg_storemovedata_not_found");
					}
				}
			}

			ht.put("multihead_frm_id", id_mh);
			ht.put("id_storemove", id_mh);
			if (isnew)
			{
                long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.MAKE_MS (ID,TY,ID_GY,ID_MH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_MAKE_MS),'{type}',{id_gyartas},{id_storemove},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));
				if (lret < 0)
				{
					throw new Exception("msg_dbop_failed");
				}
			} else
			{
                String head_status = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}", ht));
                if (!head_status.equals("0")) {
                    throw new Exception("msg_mod_denied_stored");
                }
            }

            ht.put("multielem_frm_isusedup", "0");
            ht.put("sid", "-1");	//a bizonylatsorhoz meg kell cserélni.
            ht.put("matter_sid", ids[1]);
            String[] outnets = {netto};
            String[] packoutnets = {packnetto};
            ht.put("storemove_frm_outnets", outnets);
            ht.put("storemove_frm_outpacknets", packoutnets);
            ht.put("id", "-1");	// A bizonylatsor azonosítója
            ht.put("ids", new String[]{id.replace(";;", ",")});
            qr = stosrv.newelem_storemove_felhaszn(c, ht);
            if (qr.isSuccess()) {
                c.setAutoCommit(false);
                recalcTenylegesMennyiseg(c, ht, id_gyartas);
				c.commit();
            } else
            {
                throw new Exception(qr.getMsg() != null ? qr.getMsg() : (qr.getJavaMsg() != null ? qr.getJavaMsg() : "msg_dbop_failed"));
			}
		}
		catch (Exception e)
		{
            sc.log("error", e);
			try
			{
				c.rollback();
            } catch (SQLException e1)
			{
			}
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
		}

		return qr;
	}

	public QueryResponse drop_storestockdata_formake(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String headid = null, type = null, elemid = null, md = null, id_gyartas = null;
		bl_sto_services stosrv = new bl_sto_services();

		try
		{
			type = (String) ht.get("type");
			elemid = (String) ht.get("elemid");
			headid = (String) ht.get("headid");
			md = (String) ht.get("md");
			id_gyartas = (String) ht.get("id_gyartas");
            ht.put("multihead_frm_id", headid);
            ht.put("multielem_frm_id", elemid);
            ht.put("multihead_frm_date", md);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            String head_status = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}", ht));
            if (!head_status.equals("0")) {
                throw new Exception("msg_mod_denied_stored");
            }

			qr = stosrv.dropelem_storemove_felhaszn(c, ht);
            c.setAutoCommit(false);
            recalcTenylegesMennyiseg(c, ht, id_gyartas);
			c.commit();
		}
		catch (Exception e)
		{
            sc.log("error", e);
			try
			{
				c.rollback();
            } catch (SQLException e1)
			{
			}
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
		}

		return qr;
	}

}
