package teltavel;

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

/***
 * Kiszereles alkalmazás szolgáltatás blayers osztály
 *
 */
public class make_services {
        static prov_Logger sc;

        private QueryResponse atfejtes_new_changepack_one(Connection c,Hashtable ht) {

                QueryResponse qr=new QueryResponse();
                String id=null;
                String pack_kiurult_darab=null;
                String orig_pack_idc=null;
                Hashtable langht=null;
                ResultSet rs=null;
                BigDecimal bdDiff=null;
                bl_sto_services stosrv=new bl_sto_services();
                boolean iskiurult=false;
                String storemove_idlist="";
                String storemove_nrlist="";

                try {

                     /*** 16    poz korrigálás ****/
                     /*** 6     neg korrigálás ***/


                     String id_mn_anyagkivet="19";
                     String id_mn_regikiszbevet="22";
                     String id_mn_regianyagbevet="20";
                     String id_mn_ujkiszkivet="23";
                     String id_mn_pozkorr="16";
                     String id_mn_negkorr="6";


                     String mf_id_anyagkivet=null;
                     String mf_id_regikiszbevet=null;
                     String mf_id_regianyagbevet=null;
                     String mf_id_ujkiszkivet=null;
                     String mf_id_pozkorr=null;
                     String mf_id_negkorr=null;


                    String kiszereloter_store_id=(String)ht.get("kiszereloter_store_id");
                    String hasznaltgongy_store_id=(String)ht.get("hasznaltkiszraktarak_id");
                    String kiszereloanyag_store_id=(String)ht.get("ureskiszraktarak_id");
                    String empty_pack_netto=(String)ht.get("empty_pack_netto");
                    int iempty_pack_netto=Integer.valueOf(empty_pack_netto).intValue();
                    String new_packnetto=(String)ht.get("new_pack_darab");


                     dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

                     ht.put("atf_store_id", kiszereloter_store_id);

                     /*** Az atfejtési terület raktáron levő anyag és kiszerelés nettó összege ****/
                     Hashtable orignettodataht=SQLE.executeQuery_row(dbl_sqltxt.
                          decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"+
                                  "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "+
                         " from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "+
                         "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN "+
                         "(SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "+
                         "AND ST.ID_S={atf_store_id} "+
                         "ORDER BY 1 DESC",ht));

                    if (orignettodataht==null) throw new Exception("msg_no_data");

                     Hashtable origmatterdataht=SQLE.executeQuery_row(dbl_sqltxt.
                         decoder("SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,"+
                                 "COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid "+
                                 "from STO_ST ST LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "+
                                 "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN "+
                                 "(SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "+
                                 "AND ST.ID_S={atf_store_id} "+
                                 "GROUP BY ST.ID,PCK.ID "+
                                 "ORDER BY 1 DESC",ht));

                    if (origmatterdataht==null) throw new Exception("msg_no_data");
                    String stockid=(String)origmatterdataht.get("stockid");
                    String packstockid=(String)origmatterdataht.get("packstockid");
                    ht.put("stockid", stockid);
                    ht.put("packstockid", packstockid);
                    stosrv.keszletosszevonas(SQLE,ht);

                     orignettodataht=SQLE.executeQuery_row(dbl_sqltxt.
                          decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"+
                                  "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "+
                         " from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "+
                         "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "+
                         "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "+
                         "AND ST.ID_S={atf_store_id} "+
                         "ORDER BY 1 DESC",ht));

                    if (orignettodataht==null) throw new Exception("msg_no_data");
                     String stocknetto=(String)orignettodataht.get("netto");
                     BigDecimal bdStockNetto=new BigDecimal(stocknetto);
                     String packstocknetto=(String)orignettodataht.get("packnetto");
                     BigDecimal bdPackStockNetto=new BigDecimal(packstocknetto);
                     sc.log("bdPackStockNetto.compareTo(BigDecimal.ONE)="+bdPackStockNetto.compareTo(BigDecimal.ONE));
                     if (bdPackStockNetto.compareTo(BigDecimal.ONE)>0)throw new Exception("make_atfejtes_origpacknetto1_neq_stockpacknetto");

                    // Az atfejtettnetto értéket használjuk
                    String atfejtett_netto=(String)ht.get("new_netto");
                    BigDecimal bdAtfejtettNetto=new BigDecimal(atfejtett_netto);

                    String matterstock_id=(String)origmatterdataht.get("stockid");                 // Key a készlet tábla azonosítója az atfejtési kiegészítő adatok nélkül
                    String packstock_id=(String)origmatterdataht.get("packstockid");               // Origin csomagolási egységet is azonosító készlet azonosító

                    bdDiff=bdStockNetto.subtract(bdAtfejtettNetto);


                    c.setAutoCommit(false);
                    // A készlet mozgások fejeinek beszúrása
                    mf_id_anyagkivet=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_anyagkivet);
                    if (mf_id_anyagkivet==null)throw new Exception("msg_dbopfailed");
                    storemove_idlist=mf_id_anyagkivet;

                    if (iempty_pack_netto==1) {
                      iskiurult=true;
                      if (bdDiff.compareTo(BigDecimal.ZERO)==1) {
                         mf_id_negkorr=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_negkorr);
                         if (mf_id_negkorr==null)throw new Exception("msg_dbopfailed");
                         storemove_idlist+=","+mf_id_negkorr;
                      } else if (bdDiff.compareTo(BigDecimal.ZERO)==-1) {
                         mf_id_pozkorr=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_pozkorr);
                         if (mf_id_pozkorr==null)throw new Exception("msg_dbopfailed");
                         storemove_idlist+=","+mf_id_pozkorr;
                      }
                      mf_id_regikiszbevet=new_storemovehead(c,ht,hasznaltgongy_store_id,id_mn_regikiszbevet);
                      if (mf_id_regikiszbevet==null)throw new Exception("msg_dbopfailed");
                      storemove_idlist+=","+mf_id_regikiszbevet;
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==-1) {
                        throw new Exception("make_atfejtes_newnetto_lt_stocknetto");
                    }
                    mf_id_ujkiszkivet=new_storemovehead(c,ht,kiszereloanyag_store_id,id_mn_ujkiszkivet);
                    if (mf_id_ujkiszkivet==null)throw new Exception("msg_dbopfailed");
                    storemove_idlist+=","+mf_id_ujkiszkivet;
                    mf_id_regianyagbevet=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_regianyagbevet);
                    if (mf_id_regianyagbevet==null)throw new Exception("msg_dbopfailed");
                    storemove_idlist+=","+mf_id_regianyagbevet;

                    String mi_id_anyagkivet=null;
                    String mi_id_regikiszbevet=null;
                    String mi_id_pozkorr=null;
                    String mi_id_negkorr=null;
                    String mi_id_regianyagbevet=null;

                    // A készlet mozgás itemek beszúrása

                    mi_id_anyagkivet=new_storemoveitem(c,ht,mf_id_anyagkivet,"-1",(bdDiff.compareTo(BigDecimal.ZERO)>=0)?atfejtett_netto:stocknetto,
                    empty_pack_netto,matterstock_id,packstock_id);

                    if (mi_id_anyagkivet==null)throw new Exception("msg_dbopfailed");
                    if (iskiurult) {
                      mi_id_regikiszbevet=new_storemoveitem(c,ht,mf_id_regikiszbevet,"1",empty_pack_netto,null,packstock_id,null);
                      if (mi_id_regikiszbevet==null)throw new Exception("msg_dbopfailed");
                    }
                    if (mf_id_pozkorr!=null) {
                      mi_id_pozkorr=new_storemoveitem(c,ht,mf_id_pozkorr,"1",bdDiff.toString(),"0",matterstock_id,packstock_id);
                      if (mi_id_pozkorr==null)throw new Exception("msg_dbopfailed");
                    }
                    if (mf_id_negkorr!=null) {
                      mi_id_negkorr=new_storemoveitem(c,ht,mf_id_negkorr,"1",bdDiff.toString(),"0",matterstock_id,packstock_id);
                      if (mi_id_negkorr==null)throw new Exception("msg_dbopfailed");
                    }


                    // Az üres kiszerelés készletének megkeresése
                    String sqltext=dbl_sqltxt.decoder("SELECT CAST(ST.ID AS VARCHAR) AS stockid,"+
                             "COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "+
                             "FROM {session_schema}.STO_ST ST "+
                             "WHERE ST.SID_M={newpack_sid} AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "+
                             "AND ST.IE=0 AND ST.IV=1 "+
                             "AND ID_S={ureskiszraktarak_id} "+
                             "ORDER BY ST.NET DESC",ht);
                    sc.log("atfejtes konyveles error sqltext="+sqltext+"\n ht="+ht);

                    String ureskisz_stockid=(String)SQLE.executeQuery_value(sqltext);
                    if (ureskisz_stockid==null) throw new Exception("make_atfejtes_newpack_storedatamissing");

                    ht.put("stockid", ureskisz_stockid);
                    stosrv.keszletosszevonas_noprsid(SQLE,ht);

                    Hashtable ureskisz_storedataht=SQLE.executeQuery_row(dbl_sqltxt.
                             decoder("SELECT CAST(ST.ID AS VARCHAR) AS stockid,"+
                             "COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "+
                             "FROM {session_schema}.STO_ST ST "+
                             "WHERE ST.SID_M={newpack_sid} AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "+
                             "AND ST.IE=0 AND ST.IV=1 "+
                             "AND ID_S={ureskiszraktarak_id} "+
                             "ORDER BY ST.NET DESC",ht));
                    if (ureskisz_storedataht==null) throw new Exception("make_atfejtes_newpack_storedatamissing");
                    ureskisz_stockid=(String)ureskisz_storedataht.get("stockid");
                    String ureskisz_netto=(String)ureskisz_storedataht.get("netto");

                    BigDecimal bdNewStockPackNetto=new BigDecimal(ureskisz_netto);

                    BigDecimal bdNewPackNetto=new BigDecimal(new_packnetto);

                    // A készlet mozgás itemek beszúrása
                    mi_id_negkorr=new_storemoveitem(c,ht,mf_id_ujkiszkivet,"-1",new_packnetto,"0",ureskisz_stockid,null);
                    if (mi_id_negkorr==null)throw new Exception("msg_dbopfailed");

                    mi_id_regianyagbevet=new_storemoveitem(c,ht,mf_id_regianyagbevet,"1",atfejtett_netto,new_packnetto,matterstock_id,ureskisz_stockid);
                    if (mi_id_regianyagbevet==null)throw new Exception("msg_dbopfailed");


                    String direction="-1";
                    String ischeck="";

                    // A kiürült kiszerelés készletre vétele a használt göngyöleg raktárba
                    if (iskiurult) {
                      ischeck="1";
                      new_storestockitem(c,ht,packstock_id,null,empty_pack_netto,"0",hasznaltgongy_store_id,ischeck,"");
                    }
                    ischeck="0";

                    // Az újan beszerzett tétel készlet explicit itemként
                    String cimke=(String)ht.get("new_cimke");
                    new_storestockitem(c,ht,matterstock_id,ureskisz_stockid,atfejtett_netto,new_packnetto,kiszereloter_store_id,ischeck,cimke);

                    // Az új kiszerelés kiszedése az ürres kiszerelési csomagolási egységből
                    // Az ürres csomagoló + kiszerelő systemtermék készletének korrekciója
                    if (bdNewStockPackNetto.compareTo(bdNewPackNetto)==1) {
                      direction="-1";
                      mod_storestockitem_netto(c,ht,ureskisz_stockid, null,new_packnetto,"0",direction);
                    } else if (bdNewStockPackNetto.compareTo(bdNewPackNetto)==0) {
                      delete_storestockitem(c,ht,ureskisz_stockid, null);
                    } else throw new Exception("make_atfejtes_newpacknetto_gt_newstockpacknetto");

                    if (iskiurult) {
                       delete_storestockitem(c,ht,matterstock_id,packstock_id);
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==0) {
                       throw new Exception("make_atfejtes_newnetto_eq_stocknetto");
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==-1) {
                       throw new Exception("make_atfejtes_newnetto_lt_stocknetto");
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==1) {
                       direction="-1";
                       /*** A maradék alapanyag mennyiség késztlet korrekciója ****/
                        mod_storestockitem_netto(c,ht,matterstock_id,packstock_id,atfejtett_netto,empty_pack_netto,direction);
                    }
                    ht.put("storemove_idlist",storemove_idlist);

                     Vector v_nrlist=SQLE.executeQuery_col(dbl_sqltxt.
                         decoder("SELECT REG.{lang}||': '||(((((a.nr_y::text || '/'::text) || a.nr_c::text) || '/'::text) || a.nr::text) || '/'::text) || a.nr_d::text AS title FROM "+
	                         "{session_schema}.sto_mh a JOIN {session_schema}.STO_MN MN ON MN.ID=A.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG WHERE A.ID IN ({storemove_idlist}) ORDER BY A.ID", ht));
                     if (v_nrlist==null) {
                        storemove_nrlist="";
                     } else {
                       String storemovenr=null;
                       for (int i=0;i<v_nrlist.size();i++) {
                           storemovenr=(String)v_nrlist.get(i);
                           storemove_nrlist+=((storemovenr==null)?"":(storemovenr+"\n"));
                       }
                    }

                    ht.put("status_id","2");
                    String username=bl_law_mainservices.getuserpersonname((String)ht.get("session_userid"),c,ht);
                    ht.put("username",(username==null)?"":username);
                    ht.put("storemove_nrlist",storemove_nrlist);

                    c.setAutoCommit(false);

                    int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_ATF "+
                               "SET ST_ID = {status_id},ID_U_ATF_KONYV = {session_userid},U_ATFKONYV = '{username}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},"+
                               "CMT='{storemove_nrlist}' WHERE IV = 1 AND ID = {id}",ht));

                    if (ret<0) throw new Exception("msg_dbopfailed");

                    c.commit();

                } catch (Exception e) {
                    sc.log("error",e);
                try {
                    c.rollback();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                qr=new QueryResponse();
                qr.setJavaMsg(e.getMessage()!=null?e.getMessage():e.toString());
                qr.setSuccess(false);
                qr.setStatus("4");

                }

                return qr;
        }

         private void delete_storestockitem(Connection c, Hashtable ht, String stock_id,String packstock_id) throws Exception{
         Hashtable parht=new Hashtable();
         parht.putAll(ht);
         long ret;
         dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

             if (packstock_id!=null) {

                 parht.put("stock_id",packstock_id);
                 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
                 if (ret<0) {
                     throw new Exception("msg_dbopfailed");
                 }

             }

             parht.put("stock_id",stock_id);
             ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
             if (ret<0) {
                 throw new Exception("msg_dbopfailed");
             }

        }

        private void mod_storestockitem_netto(Connection c,Hashtable ht, String stock_id, String packstock_id, String netto,String pack_netto,String direction) throws Exception{
                 Hashtable parht=new Hashtable();
                      parht.putAll(ht);
                 sc.log("-----------------------------------------------------------------"+" mod_storestockitem_netto --------------" +
                         " stock_id"+stock_id+" packstock_id="+packstock_id+" netto="+netto+" pack_netto="+pack_netto+" direction="+direction);
                 long ret;
                 dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
                 BigDecimal bdDirection=new BigDecimal(direction);
                 if (packstock_id!=null) {
                     BigDecimal bdNetto=new BigDecimal(pack_netto);
                     if (bdNetto.compareTo(BigDecimal.ZERO)!=0) {
                         sc.log("bdNetto="+bdNetto+" bdDirection="+bdDirection);
                         bdNetto=bdNetto.multiply(bdDirection).setScale(2, BigDecimal.ROUND_HALF_UP);
                         sc.log("bdNetto*bdDirection="+bdNetto);

                         parht.put("netto",bdNetto.toString());
                         parht.put("stock_id",packstock_id);
                         ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET+{netto},BRU=BRU+(BRU/NET*{netto}),"+
                                 "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
                         if (ret<0) {
                             throw new Exception("msg_dbopfailed");
                         }


                     }

                 }
                 BigDecimal bdNetto=new BigDecimal(netto);
                 sc.log("bdNetto="+bdNetto+" bdDirection="+bdDirection);
                 bdNetto=bdNetto.multiply(bdDirection).setScale(2, BigDecimal.ROUND_HALF_UP);
                 sc.log("bdNetto*bdDirection="+bdNetto);

                    parht.put("netto",bdNetto.toString());
                    parht.put("stock_id",stock_id);
                 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET+{netto},BRU=BRU+(BRU/NET*{netto}),"+
                         "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
                 if (ret<0) {
                     throw new Exception("msg_dbopfailed");
                 }
        }

}
