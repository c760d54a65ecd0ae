package teltavel;

import datastore.DateTimeUtility;
import datastore.lab_measure_item;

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

public class bl_lab_services {
    static prov_Logger sc;

    public QueryResponse measureitem_save_table(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "warranty_id", "matter_sid", "log_number",
                "note", "md",
                "store_id", "id_standard", "mattercode", "idc", "quality_id", "status_id",
                };
        String id = (String) ht.get("id");
        boolean isnew = false, isnewname = false;
        long ret = 0;

        dbl_sqlexecute SQLE;
        try {
            qr = measure_save(c, ht);
            if (qr.isSuccess() == false) {
                return qr;
            }

            SQLE = new dbl_sqlexecute(c);

            //itemek
            lab_measure_item mt;
            Vector v = (Vector) (ht.get("table"));
            ht.put("systemdate", DateTimeUtility.getSysDate((String) ht.get("lang")));

            c.setAutoCommit(false);
            for ( int i = 0; i < v.size(); i++ ) {
                mt = (lab_measure_item) v.get(i);
                ht.putAll(mt.getHt());
                this.sc.log("mt=" + mt);
                if (mt.db_id.equals("-1") && !mt.db_value.equals("")) {
                    throw new Exception("msg_dbop_failed");
                }
                if (!mt.db_id.equals("-1")) {

                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSI SET VAL={value},ISU = {issuitable},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id_meres_tetel}", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }

                }
            }
            c.commit();
        } catch ( Exception e ) {
            this.sc.log("measure_save error:", e);
            
            try {
                c.rollback();
            } catch ( SQLException e1 ) {
                e1.printStackTrace();
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /*
     ID: Törzs id
     TYPE:
     0: TELJES BEÉRKEZÉS: STO_ST-BEN STATUST 1-Es
     1: RÉSZ BEÉRKEZÉS: készlet listából hozzáadunk amennyire kell, véglegesítve
     2: Visszavonás
     dest_store_id: ha eltér a raktártól, direkt kiadjuk az új helyére
     PARTNETTO-t is meg kell adni
     */
    public QueryResponse measureitem_table_releaseorkaranten(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "table", "type", "dest_store_id"};
        String in_id = (String) ht.get("id");
        String in_type = (String) ht.get("type");
        boolean isnew = false, isnewname = false;
        String newheadid = null;
        long ret = 0;

        dbl_sqlexecute SQLE = null;
        try {
            if (in_id == null || in_id.equals("")) {
                throw new Exception("empty_parameter id");
            }
            if (in_type == null || in_type.equals("")) {
                throw new Exception("empty_parameter type");
            }
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'store_frm_status_iseditnormal','store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc','store_frm_status_iseditkorrdesc','store_frm_status_ischeck','store_frm_status_ischecknot'");
            Hashtable langht = (Hashtable) (bl_law_mainservices.getlang_datalist(c, parht).get("langht"));
            ht.putAll(langht);

            SQLE = new dbl_sqlexecute(c);
            // fej olvas

            Hashtable headht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "SELECT CAST(MSH.ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS store_id,S_REG.{lang} AS storename,CAST(MSH.ID_W AS VARCHAR) AS warranty_id,CAST(MSH.ID_W AS VARCHAR) AS warranty,CAST(MSH.ID_HSZ AS VARCHAR) AS id_standard,HSZ.N AS standardname,MSH.CD AS mattercode,CAST(MSH.SID_M AS VARCHAR) AS matter_sid,M.N AS mattername,MSH.IDC AS idc,MSH.LOGNR AS log_number,to_char(MSH.LD,'{timeformat}') AS date,CAST(MSH.QUAL AS VARCHAR) AS quality_id,to_char(MSH.D2,'{timeformat}') AS d2,to_char(MSH.D1,'{timeformat}') AS d1,CAST(MSH.C2 AS VARCHAR) AS c2,CAST(MSH.C1 AS VARCHAR) AS c1,MSH.T2 AS t2,MSH.T1 AS t1,MSH.CMT AS note,to_char(MSH.MD,'{timeformat}') AS md,CAST(MSH.ID_UM AS VARCHAR) AS lastmod_userid,U.N AS mdu,S.NR_C AS storechar FROM {session_schema}.LAB_MSH MSH "
                    + " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S "
                    + " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG"
                    + " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 "
                    + " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ"
                    + " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "
                    + " WHERE MSH.IV = 1 AND MSH.ID = {id}", ht));
            ht.putAll(headht);
            bl_sto_services stosrv = new bl_sto_services();

            ht.put("systemdate", DateTimeUtility.getSysTime((String) ht.get("lang")));
            if (in_type.equals("0")) {
                c.setAutoCommit(false);
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                if (ret < 0) {
                    throw new Exception("msg_dbop_failed");
                }
                c.commit();
            }
            if (in_type.equals("1")) {
                ResultSet rs;
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id_st FROM {session_schema}.STO_ST WHERE ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid} AND NET={partnetto}", ht));

                if ((rs == null) || !rs.next()) {
                    BigDecimal bdPartNetto = new BigDecimal((String) ht.get("partnetto"));
                    rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id_st,CAST(A.net AS VARCHAR) AS netto,COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid,COALESCE(CAST(D.net AS VARCHAR),'0') AS packnetto FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.ICHK=0 ORDER BY A.NET DESC", ht)); // multipleRoww

                    c.setAutoCommit(false);
                    while (rs != null && rs.next()) {
                        ht.put("stock_id", rs.getString(1));
                        if (bdPartNetto.compareTo(new BigDecimal("0.00")) <= 0) {
                            break;
                        }
                                               
                        String netto=rs.getString("netto");
                        BigDecimal bdStockNetto=new BigDecimal(netto);
                        sc.log("----------------bdPartNetto="+bdPartNetto+" "+bdStockNetto);
                        if (bdPartNetto.compareTo(bdStockNetto) >= 0) { //  ha a part bigger or equal
                            sc.log("part a nagyobb");

                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' WHERE ID={stock_id} AND IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                            if (ret < 0) {
                                throw new Exception("msg_dbop_failed");
                            }

                            bdPartNetto = bdPartNetto.subtract(bdStockNetto);
                            
                        } else { //  normalis split
                            sc.log("part a kisebb");
                            String packid = rs.getString("packid");
                            String packnetto = rs.getString("packnetto");

                                // ha van raklevel
                                 // kell a rak mennyiseg mod es update
                            ht.put("partnetto", bdPartNetto.toString());
                            if (!packid.equals("0")) {
                                BigDecimal bdPartPackNetto=   new BigDecimal(packnetto).divide(bdStockNetto,4).multiply(bdPartNetto).setScale(0,BigDecimal.ROUND_HALF_UP);
                                if(bdPartPackNetto.equals(new BigDecimal("0")))
                                    bdPartPackNetto=new BigDecimal("1");
                                ht.put("partpacknetto", bdPartPackNetto.toString());
                                ht.put("stockpack_id",packid);
                                // rak sor copy
                                ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_st(id,id_s,ql_id_reg,idc,net,bru,id_in,pr_sid,s_sid,pr,ie,ichk,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,ocmt,id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_ST),id_s,ql_id_reg,idc,{partpacknetto},CASE WHEN bru IS NOT NULL THEN bru/net*{partpacknetto} ELSE NULL END,id_in,pr_sid,s_sid,pr,ie,1,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,'{systemdate}',id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5 FROM {session_schema}.STO_ST WHERE ID={stockpack_id}", ht));
                                if (ret < 0) {
                                    throw new Exception("msg_dbop_failed");
                                }
                                String newstockpackid = String.valueOf(ret);
                                ht.put("newstockpackid", newstockpackid);
                                // update netto levonas

                                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.sto_st SET NET=NET-{partpacknetto} WHERE ID={stockpack_id}", ht));

                                if (ret < 0) {
                                    throw new Exception("msg_dbop_failed");
                                }

                            } else {
                                ht.put("newstockpackid", "NULL");
                            }
                             // insert+update netto levonas


                            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_st(id,id_s,ql_id_reg,idc,net,bru,id_in,pr_sid,s_sid,pr,ie,ichk,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,ocmt,id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_ST),id_s,ql_id_reg,idc,{partnetto},CASE WHEN bru IS NOT NULL THEN bru/net*{partnetto} ELSE NULL END,{newstockpackid},pr_sid,s_sid,pr,-1,1,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,'{systemdate}',id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5 FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                            if (ret < 0) {
                                throw new Exception("msg_dbop_failed");
                            }


                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.sto_st SET NET=NET-{partnetto} WHERE ID={stock_id}", ht));


                            if (ret < 0) {
                                throw new Exception("msg_dbop_failed");
                            }

                            bdPartNetto = new BigDecimal("0.00");

                            break;
                        } //  normali split
                    } //  tobbi stk row

                    if (bdPartNetto.compareTo(new BigDecimal("0")) > 0) {
                        //hibauzenet
                        throw new Exception("lab_release_not_enough_partnetto");
                    }


                    c.commit();
                } else { // check kiegyel

                    ht.put("stock_id", rs.getString(1));
                    c.setAutoCommit(false);
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' WHERE ID={stock_id} AND IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }
                    rs.close();
                    c.commit();
                }
            }
            if (in_type.equals("2")) {
                c.setAutoCommit(false);
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=0,OCMT='{systemdate}' WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                if (ret < 0) {
                    throw new Exception("msg_dbop_failed");
                }

                c.commit();
            }


            /// az auto be es kiveteli remarkolas

            if(((String)ht.get("store_id")).compareTo((String)ht.get("dest_store_id"))!=0){
                sc.log("------------------------ bele megy");
                ht.put("storemove_frm_store_sid",ht.get("store_id"));
                ht.put("storemove_frm_store_id",ht.get("store_id"));
                ht.put("storemove_frm_comp_id",ht.get("dest_store_id"));
                ht.put("storemove_frm_comp_sid",ht.get("dest_store_id"));
                ht.put("storemove_frm_ismovein",in_type.equals("2")?"1":"0");
                ht.put("storemove_frm_user_id",ht.get("session_userid"));
                ht.put("multihead_frm_number","");
                ht.put("storemove_frm_note","");
                ht.put("multihead_frm_type_id","4");
                ht.put("multihead_frm_status_id","0");
                ht.put("storemove_frm_user_sid",ht.get("session_userid"));
                ht.put("multihead_frm_status_sid","0");
                ht.put("storemove_frm_userway_sid",ht.get("session_userid"));
                ht.put("storemove_frm_userway_id",ht.get("session_userid"));
                ht.put("multihead_frm_nr_year", DateTimeUtility.getCurYear((String)ht.get("lang")));
                ht.put("multihead_frm_char",ht.get("storechar"));
                ht.put("multihead_frm_date",ht.get("systemdate"));
                ht.put("multihead_frm_numberdef","");
                ht.put("search_name",ht.get("multihead_frm_nr_year")+"/"+ht.get("multihead_frm_char")+"//");

                qr=stosrv.new_storemove_out(c,ht);
                if(!qr.isSuccess())
                    return qr;
                newheadid=(String)qr.getHt().get("newid");
                ht.put("id", newheadid);

                ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
                ht.put("store_extended_cols", bl_sto_services.get_extended_cols( c, ht));
                ht.put("store_extended_cols_for_rowid", bl_sto_services.get_extended_cols_for_rowid(c,ht,","));
                ht.put("isoccup", "NULL");

                
                ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id_st,COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid,CAST(A.PR AS VARCHAR) AS price,CAST(D.PR AS VARCHAR) AS packprice FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.OCMT='{systemdate}' ORDER BY A.NET DESC", ht,false)); // multipleRow

                    if(rs==null)
                        throw new Exception("msg_dbop_failed");
                while(rs.next()){
                    ht.put("stock_id", rs.getString("id_st"));
                    ht.put("stockpack_id", rs.getString("packid"));
                    ht.put("price", rs.getString("price"));
                    ht.put("pack_price", rs.getString("packprice")==null?"0":rs.getString("packprice"));
                    c.setAutoCommit(false);
                    String id_mipack;
                    if (ht.get("stockpack_id").toString().compareTo("0") != 0) {

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi (id,id_mh,id_m,sid_m,ql_id_reg,idc,net,bru,id_in,ty_con,pr_sid,cmt,id_u,id_um,id_ud,ed,md,xd,iv,ipck,ty_in,pr,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_MI),{id},M.id,A.sid_m,A.ql_id_reg,A.idc,A.net,A.bru,NULL,NULL,A.pr_sid,A.cmt,{session_userid},{session_userid},A.id_ud,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),A.xd,A.iv,A.ipck,CASE WHEN A.ty_in IS NULL THEN '0' ELSE A.ty_in END,A.pr,A.t1,A.t2,A.t3,A.t4,A.t5,A.n1,A.n2,A.n3,A.n4,A.n5,A.d1,A.d2,A.d3,A.d4,A.d5 FROM STO_ST A JOIN (SELECT ID,SID FROM {session_schema}.STK_M WHERE IV=1) M ON A.SID_M=M.SID WHERE  A.ID={stockpack_id}", ht));
                        if (ret < 0) {
                            throw new Exception("msg_dbop_failed");
                        }
                        id_mipack = String.valueOf(ret);
                        ht.put("id_mi_pack", id_mipack);
                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES ( GEN_ID({session_schema}.S_STO_EST),{id_mi_pack},{stockpack_id},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{id},1,{pack_price},'HUF')", ht));
                        if (ret < 0) {
                            throw new Exception("msg_dbop_failed");
                        }
                    } else {
                        id_mipack = "NULL";
                    }
                    ht.put("id_in", id_mipack);
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi (id,id_mh,id_m,sid_m,ql_id_reg,idc,net,bru,id_in,ty_con,pr_sid,cmt,id_u,id_um,id_ud,ed,md,xd,iv,ipck,ty_in,pr,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_MI),{id},M.id,A.sid_m,A.ql_id_reg,A.idc,A.net,A.bru,{id_in},NULL,A.pr_sid,A.cmt,{session_userid},{session_userid},A.id_ud,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),A.xd,A.iv,A.ipck,CASE WHEN A.ty_in IS NULL THEN '0' ELSE A.ty_in END,A.pr,A.t1,A.t2,A.t3,A.t4,A.t5,A.n1,A.n2,A.n3,A.n4,A.n5,A.d1,A.d2,A.d3,A.d4,A.d5 FROM STO_ST A JOIN (SELECT ID,SID FROM {session_schema}.STK_M WHERE IV=1) M ON A.SID_M=M.SID WHERE A.ID={stock_id}", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }
                    String id_mi=String.valueOf(ret);
                    ht.put("id_mi",id_mi);
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES ( GEN_ID({session_schema}.S_STO_EST),{id_mi},{stock_id},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{id},1,{price},'HUF')", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }
                    c.commit();
                }
                rs.close();
                
                ht.put("multihead_frm_status_id","1");
                ht.put("multihead_frm_status_sid","1");

                ht.put("id",newheadid);
                qr=stosrv.mod_storemove_out(c, ht);
                if(!qr.isSuccess()){
                    return qr;
                }


            }

            ht.put("id",in_id);
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSH SET C1=1 WHERE ID={id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }
        } catch ( Exception e ) {
            this.sc.log("measureitem_table_releaseorkaranten error:", e);
            try {
                c.rollback();
            } catch ( SQLException e1 ) {
                e1.printStackTrace();
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
