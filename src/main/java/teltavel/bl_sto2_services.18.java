package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_outconnectdocs;
import datastore.stm_purchasedata;
import datastore.sto_stock_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_sto2_services {


  static prov_Logger sc;

  /**
   * Kiadó készlet mozgatása ügyfélnél.
   * @param c Connection
   * @param ht Hashtable
   *   v_stocks,multihead_frm_id,multihead_frm_date,connect
   * @return QueryResponse
   */
  public QueryResponse new_storemoveitem_sale(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    Hashtable out_ht = new Hashtable();
    String[] par = new String[] {
        "v_stocks","multihead_frm_id","multihead_frm_date"
    };
    String storemoveitem_id = null; //STO_MI.ID azonosító
    Vector out_msg = new Vector();
    String id = "";
    double sumvalue=0.0;
    double sumnet=0.0;
    double sumbru=0.0;
    double sumpacknet=0.0;
    double sumpackvalue=0.0;
    double chnettosum = 0.0;
    boolean ispack=false;
    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter " + par[i]);
        }
        if (((String) ht.get("multihead_frm_id")).trim().compareTo("") == 0)
          throw new Exception("empty_parameter_multihead_frm_id");
        if (((String) ht.get("multihead_frm_id")).trim().compareTo("") == 0)
          throw new Exception("empty_parameter_multihead_frm_date");
        if ( ( (Vector) ht.get("v_stocks")).size() == 0)
          throw new Exception("empty_parameter_v_stocks");
      }
      Vector v_stocks = (Vector) ht.get("v_stocks");
      ofi_outconnectdocs condoc = (ofi_outconnectdocs) ht.get("connect");
      bl_sto2_services.sc.log("new_storemoveitem_sale condoc=" + condoc);
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid( (String) ht.get("session_sessionid"));
//fejléc validálása
      String systemdate = DateTimeUtility.getSysTime( (String) ht.get("lang"));
      if (systemdate == null)
        systemdate = new String("NOW()");
      ht.put("systemdate", systemdate);
      String readymsg ;
      if (ht.get("ismod")==null) readymsg = "newitem_denied_ready";
      else readymsg = "mod_denied_is_ready";
      String s = (String) ht.get("multihead_frm_id");
      if (s.compareTo("-1") == 0) {
        throw new Exception("msg_no_selected");
      } else {
//megváltozott?
        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {multihead_frm_id}", ht));
        if (iret <= 0) throw new Exception("msg_data_changed_sale");
//készre jelentett?
        Hashtable tmp_ht = new Hashtable();
        storeSessionParam(ht,tmp_ht);
        tmp_ht.put("id",ht.get("multihead_frm_id"));
        out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(IR AS VARCHAR) AS multihead_frm_status_id,CAST(SID_CO AS VARCHAR) AS sid_co,CAST(ID_CO AS VARCHAR) AS id_co FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}", tmp_ht));
        if (out_ht==null) throw new Exception("headid_not_found");
        String isfinally = (String) out_ht.get("multihead_frm_status_id");
        String storeid   = (String) out_ht.get("storemove_frm_store_id");
        String partnerid = (String) out_ht.get("id_co");
        String partnersid = (String) out_ht.get("sid_co");
        if ( (isfinally).compareTo("1") == 0) {
          throw new Exception(readymsg);
        }
        sto_stock_fulldata stockdata = (sto_stock_fulldata) v_stocks.get(0);
        ht.put("multielem_frm_m_id", stockdata.matter.matter_id);
        ht.put("multielem_frm_m_sid", stockdata.matter.matter_sid);
        String[] in_storemove_frm_outnets = (String[]) (String[]) ht.get("storemove_frm_outnets");
        String[] in_storemove_frm_outpacknets = (String[]) (String[]) ht.get("storemove_frm_outpacknets");
        for (int i=0;i<v_stocks.size();i++){
          stockdata = (sto_stock_fulldata) v_stocks.get(i);
          if (stockdata == null || stockdata.matter == null) {
            throw new Exception("msg_empty_parameter");
          }
//inputdata
          String in_storemove_frm_outnet = stockdata.inputdata[0];
          String in_storemove_frm_outpacknet = stockdata.inputdata[2];
          if (in_storemove_frm_outnet == null || in_storemove_frm_outnet.compareToIgnoreCase("null") == 0) {
            throw new Exception("msg_empty_parameter");
          }
          else
          {
            double outnet = (new Double(in_storemove_frm_outnet));
            double outbru;
            String in_storemove_frm_outbru = stockdata.inputdata[1];
            if ( in_storemove_frm_outbru == null) {
              throw new Exception("msg_empty_parameter");
            } else outbru = (new Double(in_storemove_frm_outbru));
            ispack = stockdata.indata!=null;
            double outpacknet;
            if (in_storemove_frm_outpacknet  == null|| in_storemove_frm_outpacknet.compareToIgnoreCase("null") == 0) {
              outpacknet = 0.0;
            }
            else
            {
              outpacknet = (new Double(in_storemove_frm_outpacknet));
            }
//státusz ellenőrzése
            if (stockdata.db_isedit.compareTo("0") != 0) {
              out_msg.addElement("msg_moveout_denied_isedit"); //-- nem szabad kiadni
            }
            else
            {
              if (outnet <= 0) {
                out_msg.addElement("msg_moveout_denied_netisnot"); //moveout_denied_netisnot -- nem szabad kiadni
              }
              else //csomag esetén
              if (ispack && stockdata.indata!=null && stockdata.indata.db_netto.compareTo("NULL") == 0 &&  outpacknet!=0.0 )
                {
                  out_msg.addElement("msg_moveout_denied_notpack_isnet"); //nem szabad kiadni -- csomag nem lehet 0 netto
                }
              else {
//kivételezéshez tartozó paraméterek
                ht.put("multielem_frm_packsid", (stockdata==null || stockdata.indata==null || stockdata.indata.matter==null || stockdata.indata.matter.matter_sid==null)?"NULL":stockdata.indata.matter.matter_sid);
                ht.put("multielem_frm_quality", (stockdata.quality==null || stockdata.quality.id_reg==null)?"NULL":stockdata.quality.id_reg);
                ht.put("multielem_frm_occupproj", (stockdata.occup==null || stockdata.occup.db_id==null)?"NULL":stockdata.occup.db_id);
                ht.put("multielem_frm_price", (stockdata.db_price==null)?"0.0":stockdata.db_price);
                ht.put("multielem_frm_packprice", (stockdata.indata==null || stockdata.indata.db_price==null)?"0.0":stockdata.indata.db_price);
                ht.put("multielem_frm_idc", (stockdata.db_serialnumber==null)?"":stockdata.db_serialnumber);
                ht.put("multielem_frm_packidc", (stockdata==null||stockdata.indata==null||stockdata.indata.db_serialnumber==null)?"":stockdata.indata.db_serialnumber);
                ht.put("multielem_frm_packquality", (stockdata.indata==null || stockdata.indata.quality==null || stockdata.indata.quality.id_reg==null)?"NULL":stockdata.indata.quality.id_reg);
                ht.put("multielem_frm_ischeck", (stockdata.db_ischeck==null)?"0":stockdata.db_ischeck);
                ht.put("matter_id", (stockdata.matter==null || stockdata.matter.matter_id==null)?"NULL":stockdata.matter.matter_id);
                ht.put("matter_sid", (stockdata.matter==null || stockdata.matter.matter_sid==null)?"NULL":stockdata.matter.matter_sid);
                ht.put("multielem_frm_note", (stockdata.note==null)?"":stockdata.note);
                ht.put("t1", (stockdata.db_t1==null)?"NULL":stockdata.db_t1);
                ht.put("t2", (stockdata.db_t2==null)?"NULL":stockdata.db_t2);
                ht.put("t3", (stockdata.db_t3==null)?"NULL":stockdata.db_t3);
                ht.put("t4", (stockdata.db_t4==null)?"NULL":stockdata.db_t4);
                ht.put("t5", (stockdata.db_t5==null)?"NULL":stockdata.db_t5);
                ht.put("n1", (stockdata.db_n1==null)?"NULL":stockdata.db_n1);
                ht.put("n2", (stockdata.db_n2==null)?"NULL":stockdata.db_n2);
                ht.put("n3", (stockdata.db_n3==null)?"NULL":stockdata.db_n3);
                ht.put("n4", (stockdata.db_n4==null)?"NULL":stockdata.db_n4);
                ht.put("n5", (stockdata.db_n5==null)?"NULL":stockdata.db_n5);
                ht.put("d1", (stockdata.db_d1!=null && stockdata.db_d1.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d1+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d2", (stockdata.db_d2!=null && stockdata.db_d2.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d2+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d3", (stockdata.db_d3!=null && stockdata.db_d3.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d3+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d4", (stockdata.db_d4!=null && stockdata.db_d4.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d4+"','YYYY.MM.DD')"):("NULL"));
                ht.put("d5", (stockdata.db_d5!=null && stockdata.db_d5.compareTo("")!=0)?("to_timestamp('"+stockdata.db_d5+"','YYYY.MM.DD')"):("NULL"));
                id  = stockdata.db_id;
                double net = (new Double(stockdata.db_netto));
                double bru = (new Double( (stockdata.db_brutto == null) ? ("0.0") : (stockdata.db_brutto)));
                ht.put("id", id);
                double price = (stockdata.db_price!=null && stockdata.db_price.trim().compareTo("")!=0)?(new Double(stockdata.db_price)):0;
                String pr_sid = (stockdata.db_beszinfok!=null && stockdata.db_beszinfok.size()!=0 && ((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid!=null)?(((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid):("NULL");
                String brutto = (stockdata.db_brutto!=null && stockdata.db_brutto.trim().compareTo("")!=0)?(stockdata.db_brutto):("0.0");
                if (brutto == null) brutto = "NULL";
                if (ispack) {
                  String packid = stockdata.indata.db_id;
                  double packnet = (stockdata.indata!=null && stockdata.indata.db_netto!=null)?(new Double(stockdata.indata.db_netto)):0.0;
//kivétel
                  price = (stockdata.db_price==null)?0.0:(new Double(stockdata.db_price));
                  double packprice = (stockdata.indata!=null && stockdata.indata.db_price!=null)?(new Double(stockdata.indata.db_price)):0;
                  pr_sid = (stockdata.db_beszinfok!=null && stockdata.db_beszinfok.size()!=0 && (stm_purchasedata)stockdata.db_beszinfok.get(0)!=null)?(((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid):("NULL");
                  String pack_pr_sid = (stockdata.indata.db_beszinfok!=null && stockdata.indata.db_beszinfok.size()!=0 && (stm_purchasedata)stockdata.indata.db_beszinfok.get(0)!=null)?(((stm_purchasedata)stockdata.indata.db_beszinfok.get(0)).db_prsid):("NULL");
                  brutto = (stockdata.db_brutto==null)?"0.0":stockdata.db_brutto;
                  ht.put("multielem_frm_pr_sid",pr_sid);
                  ht.put("multielem_frm_pack_pr_sid",pack_pr_sid);
                  if (brutto == null) brutto = "NULL";
                  ht.put("multielem_frm_brutto", brutto);
                  ht.put("intype","0"); //*****típust hogy állítjuk be
                  ht.put("packid",packid);
                  String str = bl_sto_services.getmatterid(SQLE,ht,"multielem_frm_packsid"); //ezt paraméterben kell hogy hozzá adjuk
                  if (str==null){out_msg.addElement("msg_packmatter_id_missing");continue;}
                  ht.put("multielem_frm_packid",str);
//kivezetés a tervezett ívóból
                  if (net<=outnet) {
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}", ht));
                    if (iret < 0) throw new Exception("msg_dbop_failed");
//mozgás beírása
//NET,BRU és ID_IN
                    ht.put("multielem_frm_packnetto", String.valueOf(packnet));
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_packid},{multielem_frm_packquality},-1*{multielem_frm_packnetto},'{multielem_frm_packidc}',NULL,{multielem_frm_pack_pr_sid},'',NULL,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_packsid},1,0,{multielem_frm_packprice})", ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    String storemoveitem_inid = String.valueOf(ret);
                    ht.put("inid", storemoveitem_inid);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_inid);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", packid);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)",
                                tmp_ht));
                    if (ret == -1)
                      throw new Exception("msg_dbop_failed_stock");
//NET,BRU és ID_IN
                    ht.put("outnet", String.valueOf(net));
                    ht.put("outbru", String.valueOf(bru));
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0) throw new Exception("msg_dbop_failed");
//mozgás beírása
                    ht.put("multielem_frm_netto", String.valueOf(net));
                    ht.put("multielem_frm_brutto", String.valueOf(bru));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_stock");
                    chnettosum += net;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * net;
                    sumpackvalue += packprice * packnet;
                    sumnet += net;
                    sumbru += bru;
                    sumpacknet += packnet;
                    outnet -= net;
                    outbru -= bru;
                    outpacknet -= packnet;
                    if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 5");
                  } else
                  {
//sok apró tekercs van - csomag kezelése
                    ht.put("outnet", (new Double(outnet)).toString());
                    ht.put("outbru", (new Double(outbru)).toString());
                    if (packnet<outpacknet) {
                      out_msg.addElement("msg_moveout_packnet_isnot_enough");  // nincs elég csomagnyi kiszálható
                      continue;
                    }
                    ht.put("outpacknet", (new Double(outpacknet)).toString());
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{outnet},BRU=BRU-{outbru}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0)
                      throw new Exception("msg_dbop_failed");
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{outpacknet},BRU=NET-{outpacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}", ht));
                    if (iret < 0)
                      throw new Exception("msg_dbop_failed");
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outpacknet},{outpacknet},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={packid}", ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed");
                    String newpack_id = String.valueOf(ret);
                    ht.put("newpack_id", newpack_id);
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}", ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed");
                    id = String.valueOf(ret);
//mozgás beírása
                    //netto
                    ht.put("multielem_frm_packnetto", String.valueOf(outpacknet));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_packid},{multielem_frm_packquality},-1*{multielem_frm_packnetto},'{multielem_frm_packidc}',NULL,{multielem_frm_pack_pr_sid},'',NULL,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_packsid},1,0,{multielem_frm_packprice})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    String storemoveitem_inid = String.valueOf(ret);
                    ht.put("inid", storemoveitem_inid);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_inid);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", newpack_id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)",
                                tmp_ht));
                    if (ret == -1)
                      throw new Exception("msg_dbop_failed_stock");
                    ht.put("multielem_frm_netto", String.valueOf(outnet));
                    ht.put("multielem_frm_brutto", String.valueOf(outbru));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_stock");
                    chnettosum += net;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * net;
                    sumpackvalue += packprice * packnet;
                    sumnet += net;
                    sumbru += bru;
                    sumpacknet += packnet;
                    outnet -= net;
                    outbru -= bru;
                    outpacknet -= packnet;
                    if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 5.");
                  }
                }
                else
                {
                  ht.put("multielem_frm_pr_sid",pr_sid);
                  ht.put("multielem_frm_brutto", brutto);
                  ht.put("inid","NULL");
                  ht.put("intype","NULL");
                  ht.put("packid","NULL");
                  if (net<=outnet) {
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0) throw new Exception("msg_dbop_failed");
//mozgás beírása
//NET,BRU és ID_IN
                    ht.put("multielem_frm_netto", String.valueOf(net));
                    ht.put("multielem_frm_brutto", String.valueOf(bru));
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht));
                    if (ret == -1) throw new Exception("msg_dbop_failed_stock");
                    chnettosum += net;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * net;
                    sumnet += net;
                    sumbru += bru;
                    outnet -= net;
                    outbru -= bru;
                  } else
                  {
//sok apró tekercs van - csomag kezelése
                    ht.put("outnet", (new Double(outnet)).toString());
                    ht.put("outbru", (new Double(outbru)).toString());
                    iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{outnet},BRU=BRU-{outbru}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}", ht));
                    if (iret < 0)  throw new Exception("msg_dbop_failed");
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}", ht));

                    if (ret == -1)
                      throw new Exception("msg_dbop_failed");
                    id = String.valueOf(ret);
//mozgás beírása
//NET,BRU és ID_IN
                    ht.put("multielem_frm_netto", String.valueOf(outnet));
                    ht.put("multielem_frm_brutto", String.valueOf(outbru));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})", ht,false));
                    if (ret == -1) throw new Exception("msg_dbop_failed_item");
                    storemoveitem_id = String.valueOf(ret);
                    String.valueOf(ret);
//STO_EST beillesztése
                    storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("systemdate", systemdate);
                    tmp_ht.put("multielem_frm_id", storemoveitem_id);
                    tmp_ht.put("multihead_frm_id", ht.get("multihead_frm_id"));
                    tmp_ht.put("stockid", id);
                    tmp_ht.put("lang", (String) ht.get("lang"));
                    tmp_ht.put("session_userid", ht.get("session_userid"));
                    tmp_ht.put("saleprice",
                               (stockdata.inputdata[4] != null &&
                                stockdata.inputdata[4].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[4]) : ("NULL"));
                    tmp_ht.put("saleprice_cur",
                               (stockdata.inputdata[5] != null &&
                                stockdata.inputdata[5].trim().compareTo("") != 0) ?
                               (stockdata.inputdata[5]) : (""));
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,SPR,SCUR,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{saleprice},'{saleprice_cur}',1)", tmp_ht,false));
                    if (ret == -1)  throw new Exception("msg_dbop_failed_stock");
                    chnettosum += net;
//csatolás beírása
                    condoc = newofiout(ht,storemoveitem_id, stockdata,partnerid,partnersid,c,condoc);
                    sumvalue += price * outnet;
                    sumnet += outnet;
                    sumbru += outbru;
                    outnet = 0.0;
                    outbru = 0.0;
                  }
                  if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 5..");
                }
                if (outnet > 0.0) {
                  out_msg.addElement("msg_storeout_not_enough_net");
                }
                if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in FOR .. level 6");
              }
            }
          }
        }
        if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("after FOR .. level 7");
        out_ht.put("store_apr", (new Double(sumvalue/sumnet)).toString());
        out_ht.put("store_net", (new Double(sumnet)).toString());
        out_ht.put("store_packnet", (new Double(sumpacknet)).toString());
        qr.addElement("dataht", out_ht);
        bl_sto2_services.sc.log("dataht=" + out_ht);
        qr.addElement("newid", (storemoveitem_id == null) ? ("NULL") :
                      storemoveitem_id);
        qr.addElement("multihead_frm_date", systemdate);
        qr.addElement("v_msg", out_msg);
        qr.addElement("netto", String.valueOf(chnettosum));
        c.commit();
        if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("after commit .. level 8");
      } //else
    } catch (Exception e) {
      bl_sto2_services.sc.log("new_storemoveitem_sale error:", e);
      try {
        c.rollback();
      } catch (Exception e1) {}
      qr.setJavaMsg((e.getMessage() == null) ? (e.toString()) : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      if (prov_Servlet.sqldebug)
  bl_sto2_services.sc.log("in CATCH .. level 9");
    }
    return qr;
  }

}
