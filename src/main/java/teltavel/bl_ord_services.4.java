package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_inconnectdocs;
import datastore.ofi_inorderdata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outorderdata;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;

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

public class bl_ord_services {

  static prov_Logger sc;

  /**
*
*   Function	    :	save_orderreceipt
*   Description     :   Beerkezteti rendel
*   Parameters      :
*                     Hashtable ht:
*                     (
*							( key="lang", value=aktualis nyelv)
*                           ( key="orderdata", value=ord_order_head)
*                           ( key="direction", value=0->ord_out_*, 1->ord_in_*)
*                           ( key="v_orderitems", value=Vector - elemei: ord_order_item)
*                           ( key="date", value=atadas datuma)
*									  ( key="session_schema", value=db schema)
*									  ( key="session_userid", value=a rendelest kezelo user)
*									  ( key="session_sessionid", value=sessionid)
*									)
*
*   Direction		:   <input>
*/
  public QueryResponse save_orderreceipt(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String par[] = {
        "orderdata", "direction", "v_orderitems", "date"};
    String headtablename = null;
    String itemtablename = null;
    String condtablename = null;
    String ordcondtablename = null;
    String subcode = null;
    String newid = null;

    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null) {
            throw new Exception("empty_parameter" + par[i]);
          }
        }
      }

      ord_order_head in_orderhead = (ord_order_head) ht.get("orderdata");
      String in_direction = ( (String) ht.get("direction")).trim();
      Vector in_v_orderitems = (Vector) ht.get("v_orderitems");
      String in_date_carry = (String) ht.get("date");
      String defsample_ofiintype = "11111";
      String defreturn_ofiintype = "11111";
      String defpackreturn_ofiintype = "11111";
      String defsample_ofiouttype = "10010";
      String defreturn_ofiouttype = "11111";
      String defpackreturn_ofiouttype = "11111";
      // sample bejovo bizonylat tipusa PAR_ORDERIN_SAMPLEOFITYPE
      // sample kimeno bizonylat tipusa PAR_ORDEROUT_SAMPLEOFITYPE
      // return bejovo bizonylat tipusa PAR_ORDERIN_RETURNOFITYPE
      // return kimeno bizonylat tipusa PAR_ORDEROUT_RETURNOFITYPE

      Hashtable paramht = new Hashtable();
      paramht.put("lang", ht.get("lang"));
      paramht.put("idc", "PAR_ORDERIN_SAMPLEOFITYPE");
      String s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defsample_ofiintype = s;
      }
      paramht.put("idc", "PAR_ORDEROUT_SAMPLEOFITYPE");
      s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defsample_ofiouttype = s;
      }
      paramht.put("idc", "PAR_ORDERIN_RETURNOFITYPE");
      s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defreturn_ofiintype = s;
      }
      paramht.put("idc", "PAR_ORDEROUT_RETURNOFITYPE");
      s = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

      if (s != null && chk_ofitype(s)) {
        defreturn_ofiouttype = s;
      }

      if (in_direction.compareTo("0") == 0) {
        headtablename = "ORD_OHC";
        itemtablename = "ORD_OIC";
        condtablename = "ORD_CND";
        ordcondtablename = "ORD_CNDO";
      }

      if (in_direction.compareTo("1") == 0) {
        headtablename = "ORD_OHS";
        itemtablename = "ORD_OIS";
        condtablename = "ORD2_CND";
        ordcondtablename = "ORD2_CNDO";
      }

      ht.put("headtablename", headtablename);
      ht.put("itemtablename", itemtablename);
      ht.put("condtablename", condtablename);
      ht.put("ordcondtablename", ordcondtablename);

      String systemdate = DateTimeUtility.getSysTime( (String) ht.get("lang"));
      if (systemdate == null) {
        systemdate = new String("NOW()");
      }
      ht.put("systemdate", systemdate);

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid( (String) ht.get("session_sessionid"));
      long ret;
      ht.putAll(in_orderhead.getHt());
      if (ht.get("id_paycur") != null) {
        sc.log("1. id_paycur=" + ht.get("id_paycur"));
      }
      else {
        sc.log("1. id_paycur=null");
      }
      Hashtable ordht = null;

      ordht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
          "SELECT CAST(ID AS VARCHAR) AS id,"
          + "CMT AS note,"
          + "to_char(MD,'{timeformat}') AS md,"
          + "to_char(ED,'{timeformat}') AS ed,"
          + "CAST(ID_UM AS VARCHAR) AS lastmoduserid,"
          + "CAST(ID_U AS VARCHAR) AS usercreatid,"
          + "FID AS foreign_id,"
          + "CAST(NR_Y AS VARCHAR) AS number_year,"
          + "NR_C AS number_code,"
          + "NR AS number,"
          + "NR_D AS number_def,"
          + "CAST(SID_PO AS VARCHAR) AS sid_partnero,"
          + "CAST(ID_PO AS VARCHAR) AS id_partnero,"
          + "CAST(ID_FXO AS VARCHAR) AS id_faxo,"
          + "CAST(ID_CPO AS VARCHAR) AS id_cpo,"
          + "CAST(ID_PHO AS VARCHAR) AS id_phoneo,"
          + "CAST(ID_CPOO AS VARCHAR) AS id_cpoo,"

          + "CAST(SID_PC AS VARCHAR) AS sid_partnerc,"
          + "CAST(ID_PC AS VARCHAR) AS id_partnerc,"
          + "CAST(ID_AO AS VARCHAR) AS id_addresso,"
          + "CAST(ID_AC AS VARCHAR) AS id_addressc,"
          + "CAST(ID_FXC AS VARCHAR) AS id_faxc,"
          + "CAST(ID_CPC AS VARCHAR) AS id_cpc,"
          + "CAST(ID_PHC AS VARCHAR) AS id_phonec,"

          + "CAST(SID_PB AS VARCHAR) AS sid_partnerb,"
          + "CAST(ID_PB AS VARCHAR) AS id_partnerb,"

          + "CAST(ID_AB AS VARCHAR) AS id_addressb,"
          + "CAST(ID_FXB AS VARCHAR) AS id_faxb,"
          + "CAST(ID_CPB AS VARCHAR) AS id_cpb,"
          + "CAST(ID_PHB AS VARCHAR) AS id_phoneb,"

          + "CAST(ID_AG AS VARCHAR) AS sid_agent,"
          + "to_char(DOR,'{dateformat}') AS date_order,"
          + "to_char(DB,'{dateformat}') AS date_begin,"
          + "to_char(DE,'{dateformat}') AS date_end,"
          + "to_char(DC,'{dateformat}') AS date_carry,"
          + "to_char(DR,'{dateformat}') AS date_receipt,"
          + "ST AS status,"
          + "CAST(SID_PS AS VARCHAR) AS sid_partners,"
          + "CAST(ID_PS AS VARCHAR) AS id_partners,"
          + "CAST(ID_AS AS VARCHAR) AS id_addresss,"
          + "CAST(ID_FXS AS VARCHAR) AS id_faxs,"
          + "CAST(ID_CPS AS VARCHAR) AS id_cps,"
          + "CAST(ID_PHS AS VARCHAR) AS id_phones,"

          + "NR_SC,"
          + "COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,"
          + "COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,"
          + "COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,"
          + "TY_LOC,"
          + "NPCMT,"
          + "VALN_CUR,"
          + "VALT_CUR,"
          + "VALB_CUR,"
          + "CB,"
          + "CL,"
          + "CR,"
          + "CU,"
          + "DCL,"
          + "ID_UDCL,"
          + "IDC_L,"
          + "C1,"
          + "C2,"
          + "C3,"
          + "C4,"
          + "C5,"
          + "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
          + "FROM {session_schema}.{headtablename} WHERE ID = {headid}",
          ht));

      if (ordht.get("date_receipt") != null &&
          ( (String) ordht.get("date_receipt")).trim().compareTo("") != 0
          && ( (String) ordht.get("date_receipt")).trim().compareTo("NULL") != 0
          ) { //mar volt beerkezo
        throw new Exception("ord_already_receipt");
      }

      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("2") == 0) {
        throw new Exception("msg_order_alreadyreceipt");
      }
      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("3") == 0) {
        throw new Exception("msg_order_alreadystorno");
      }
      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("4") == 0) {
        throw new Exception("msg_order_alreadyrstorno");
      }
      if (ordht != null && ordht.get("status") != null && ( (String) ordht.get("status")).compareTo("5") == 0) {
        throw new Exception("msg_order_alreadydamaged");
      }
      c.setAutoCommit(false); //tranzakcio kezdes

      ret =
          SQLE.executeUpdate(dbl_sqltxt.decoder(
          "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
          ht));

      if (ret < 0) {
        throw new Exception("msg_dbopfailed");
      }

      in_orderhead.db_lastmoddate = systemdate;

      ht.put("id", "NULL");
      ht.put("lastmoddate", "NULL");
      Vector v_orderitem_rm = new Vector();
      BigDecimal dsumn = new BigDecimal(0);
      BigDecimal dsumt = new BigDecimal(0);
      BigDecimal dsumb = new BigDecimal(0);

      BigDecimal dsumnr = new BigDecimal(0);
      BigDecimal dsumtr = new BigDecimal(0);
      BigDecimal dsumbr = new BigDecimal(0);

      for (int i = 0; i < in_v_orderitems.size(); i++) {
        ord_order_item orderitem = (ord_order_item) in_v_orderitems.get(i);
        ord_order_item orderitem_rm = null;
        BigDecimal dn = null;
        BigDecimal dnr = null;
        BigDecimal pdn = null;
        BigDecimal pdnr = null;

        BigDecimal dprice = null;
        BigDecimal dtaxr = null;
        BigDecimal dnettovalr = null;
        BigDecimal dtaxvalr = null;
        BigDecimal dbruttovalr = null;
        BigDecimal dnettoval = null;
        BigDecimal dtaxval = null;
        BigDecimal dbruttoval = null;

        dn = new BigDecimal(orderitem.db_netto_order);
        try {
          dprice = new BigDecimal(orderitem.db_price);
        }
        catch (Exception e) {
          dprice = new BigDecimal(0);
        }
        try {
          dtaxr = new BigDecimal(orderitem.db_tax_rate);
        }
        catch (Exception e) {
          dtaxr = new BigDecimal(0);
        }
        try {
          dnr = new BigDecimal(orderitem.db_netto_receipt);
        }
        catch (Exception e) {
          dnr = new BigDecimal(0);
        }
        // csomagolasi egyseg modositas
        try {
          pdn = new BigDecimal(orderitem.db_netto_pack);
        }
        catch (Exception e) {
          pdn = new BigDecimal(0);
        }
        try {
          pdnr = new BigDecimal(orderitem.db_n1);
        }
        catch (Exception e) {
          pdnr = new BigDecimal(0);
        }

        if (dn.compareTo(dnr) != 0) {
          if (dnr.doubleValue() < dn.doubleValue()) {
            // vetelezett < megrendelt => a hatralek visszairas
            orderitem_rm = orderitem.copydataNewOrderItem();
            orderitem_rm.db_id = orderitem.db_id;
            orderitem_rm.db_netto_order = String.valueOf(dn.add(dnr.negate()));
            orderitem_rm.db_netto_receipt = "0"; // mar nem szabad a maradeknal kozolni a beerkezetett mennyiseget
            //!!!!! netto mezok modositasa
            orderitem.db_netto_order = String.valueOf(dnr);

            dnettoval = dnr.multiply(dprice);
            dtaxval = dnettoval.multiply(dtaxr).divide(new BigDecimal(100), 4);
            dtaxval = dtaxval.setScale(2, 4); // BigDecimal.ROUND_HALF_UP
            dbruttoval = dnettoval.add(dtaxval);

            dnettovalr = dn.add(dnr.negate()).multiply(dprice);
            dtaxvalr = dnettovalr.multiply(dtaxr).divide(new BigDecimal(100), 4);
            dtaxvalr = dtaxvalr.setScale(2, 4); // BigDecimal.ROUND_HALF_UP
            dbruttovalr = dnettovalr.add(dtaxvalr);

            dsumn = dsumn.add(dnettoval);
            dsumt = dsumn.add(dtaxval);
            dsumb = dsumn.add(dbruttoval);

            dsumnr = dsumn.add(dnettovalr);
            dsumtr = dsumn.add(dtaxvalr);
            dsumbr = dsumn.add(dbruttovalr);

            orderitem.db_value_netto = String.valueOf(dnettoval);
            orderitem.db_value_tax = String.valueOf(dtaxval);
            orderitem.db_value_brutto = String.valueOf(dbruttoval);

            orderitem_rm.db_value_netto = String.valueOf(dnettovalr);
            orderitem_rm.db_value_tax = String.valueOf(dtaxvalr);
            orderitem_rm.db_value_brutto = String.valueOf(dbruttovalr);
            // csomagolasi egyseg modositas - hatralev visszairas
            if (pdn.doubleValue() != 0) {
              orderitem_rm.db_netto_pack = String.valueOf(pdn.add(pdnr.negate()));
              orderitem_rm.db_n1 = "0";
              orderitem.db_netto_pack = String.valueOf(pdnr);
            }

            v_orderitem_rm.addElement(orderitem_rm);
          }
          else {
            // a beerkezett mennyiseg nem lehet nagyobb mint a megrendelt mennyiseg
            throw new Exception("msg_ordreceipt_denied_outnetbig");
          }
        }

        Hashtable orderitem_ht = orderitem.getHt();
        if (orderitem_ht != null) {
          ht.putAll(orderitem_ht);
          if (ht.get("id_paycur") != null) {
            sc.log("2. id_paycur=" + ht.get("id_paycur"));
          }
          else {
            sc.log("2. id_paycur=null");
          }

          ret =
              SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.{itemtablename} SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},NET_PCK = {netto_pack},"
              + "NETO = {netto_order},NETR = {netto_receipt},N1 = {n1},VALN = {value_netto},VALT={value_tax},VALB={value_brutto},IV= CASE WHEN {netto_order}<=0 THEN 0 ELSE 1 END WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
              ht));
          if (ret < 0) {
            throw new Exception("msg_dbop_failed");
          }
        }
        else {
          throw new Exception("empty_parameter");
        }

        //kimeno vagy bejovo connect letrehozasa
        dn = new BigDecimal(orderitem.db_netto_order);
        try {
          dnr = new BigDecimal(orderitem_rm.db_netto_order);
        }
        catch (Exception e) {
          dnr = new BigDecimal(0);
        }

        if (new Double(orderitem.db_netto_receipt == null ? "0" : orderitem.db_netto_receipt).doubleValue() > 0) {

          Vector v_condocs = null;
          ofi_outconnectdocs condoc = null;
          //connectek letrehozasa
          v_condocs = new Vector();
          ht.put("head_id", in_orderhead.db_id);
          ht.put("item_id", orderitem.db_id);
          ht.put("doctype", "0");

          if (in_direction.compareTo("0") == 0) {
            condoc = new ofi_outconnectdocs();
            condoc.order = new ofi_outorderdata();
            in_orderhead.db_status = "2";
            condoc.order.headdata = in_orderhead;
            condoc.order.itemdata = orderitem;
            v_condocs.addElement(condoc);

            ht.put("v_condocs", v_condocs);

            // bizonylattipus a tetel C1 es a fej C1 mezoje alapjan
            String ofitype = "11111";
            String ofiitemtype = "0";
            if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
              if (in_orderhead.db_c1.compareTo("") != 0 && in_orderhead.db_c1.compareTo("0") != 0 &&
                  in_orderhead.db_c1.compareToIgnoreCase("null") != 0) {
                ofitype = "10000";
                ofiitemtype = orderitem.db_c1;
              }

              else {
                ofitype = "11111";
                ofiitemtype = orderitem.db_c1;
              }
            }
            else {
              if (orderitem.db_c1.compareTo("1") == 0) {
                if (in_orderhead.db_c1.compareTo("") != 0 && in_orderhead.db_c1.compareTo("0") != 0 &&
                    in_orderhead.db_c1.compareToIgnoreCase("null") != 0) {
                  ofitype = "10000";
                  ofiitemtype = orderitem.db_c1;
                }
                else {
                  ofitype = defsample_ofiouttype;
                  ofiitemtype = orderitem.db_c1;
                }
              }
              else if (orderitem.db_c1.compareTo("2") == 0) {
                ofitype = defreturn_ofiouttype;
                ofiitemtype = orderitem.db_c1;
              }
              else if (orderitem.db_c1.compareTo("3") == 0) {
                ofitype = defpackreturn_ofiouttype;
                ofiitemtype = orderitem.db_c1;
              }
            }
            ht.put("ofitype", ofitype);
            ht.put("ofiitemtype", ofiitemtype);

            Hashtable ofi_ht = bl_ofiout_services.new_connects(c, ht);
            if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
            else {
              throw new Exception("msg_dbop_failed");
            }
          }
          else if (in_direction.compareTo("1") == 0) {
            ofi_inconnectdocs condocin;
            condocin = new ofi_inconnectdocs();
            condocin.order = new ofi_inorderdata();
            in_orderhead.db_status = "2";
            condocin.order.headdata = in_orderhead;
            condocin.order.itemdata = orderitem;
            v_condocs.addElement(condocin);

            ht.put("v_condocs", v_condocs);

            String ofitype = "11111";
            String ofiitemtype = "0";

            if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
              ofitype = "11111";
              ofiitemtype = orderitem.db_c1;
            }
            else if (orderitem.db_c1.compareTo("1") == 0) {
              ofitype = defsample_ofiintype;
              ofiitemtype = orderitem.db_c1;
            }
            else if (orderitem.db_c1.compareTo("2") == 0) {
              ofitype = defreturn_ofiintype;
              ofiitemtype = orderitem.db_c1;
            }
            else if (orderitem.db_c1.compareTo("3") == 0) {
              ofitype = defpackreturn_ofiintype;
              ofiitemtype = orderitem.db_c1;
            }
            ht.put("ofitype", ofitype);
            ht.put("ofiitemtype", ofiitemtype);

            Hashtable ofi_ht = bl_ofi_services.new_connects(c, ht);
            if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
            else {
              throw new Exception("msg_dbop_failed");
            }
          }

        }
      }

      if (ht.get("id_paycur") != null) {
        sc.log("3. id_paycur=" + ht.get("id_paycur"));
      }
      else {
        sc.log("4. id_paycur=null");
      }
      //--- van stornos vagy nem rendelt item?  ha van akkor utolag felvisszuk uj
      //---------

      Hashtable iht = new Hashtable();
      iht.putAll(ht);
      iht.put("status", in_orderhead.db_status);
      iht.put("itemwherecond", " AND C1 IN (2,3) AND C1 IS NOT NULL");
      if (iht.get("id_paycur") != null) {
        sc.log("2. id_paycur=" + iht.get("id_paycur"));
      }
      else {
        sc.log("2. id_paycur=null");
      }
      ResultSet rsi = SQLE.executeQuery(dbl_sqltxt.decoder(
          "SELECT CAST(ID AS VARCHAR) AS id,"
          + "CMT AS note,"
          + "to_char(MD,'{timeformat}') AS md,"
          + "CAST(ID_UM AS VARCHAR) AS lastmoduserid,"
          + "CAST(ID_OH AS VARCHAR) AS id_head,"
          + "CAST(SID_M AS VARCHAR) AS sid_matter,"
          + "CAST(ID_M AS VARCHAR) AS id_matter,"
          + "CAST(ID_PMTR AS VARCHAR) AS id_pmatter,"
          + "CAST(PMTR_CD AS VARCHAR) AS pmatter_code,"
          + "CAST(SID_MPCK AS VARCHAR) AS sid_pack,"

          + "CAST(NET_PCK AS VARCHAR) AS netto_pack,"
          + "CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,"
          + "CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,"
          + "CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,"
          + "CAST(DSCR AS VARCHAR) AS discount_rate,"
          + "CAST(DSCV AS VARCHAR) AS discount_value,"

          + "CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,"
          + "CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,"
          + "CAST(TAXR AS VARCHAR) AS tax_rate,"
          + "CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto,"
          + "ST AS status,"
          + "CAST(ID_QL AS VARCHAR) AS id_quality,"
          + "CAST(PR_OL AS VARCHAR) AS price_origlist,"
          + "CAST(PR_BD AS VARCHAR) AS price_beforediscount,"
          + "TAXL_L,"
          + "TAXL_B,"
          + "TAXL_ID_REG,"
          + "TY_LOC,"
          + "NPCMT,"
          + "VALN_CUR,"
          + "VALT_CUR,"
          + "VALB_CUR,"
          + "CB,"
          + "CL,"
          + "CR,"
          + "CU,"
          + "DCL,"
          + "ID_UDCL,"
          + "IDC_L,"
          + "C1,"
          + "C2,"
          + "C3,"
          + "C4,"
          + "C5,"
          + "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"
          + "to_char(D1,'{dateformat}') AS D1,"
          + "to_char(D2,'{dateformat}') AS D2,"
          + "to_char(D3,'{dateformat}') AS D3,"
          + "to_char(D4,'{dateformat}') AS D4,"
          + "to_char(D5,'{dateformat}') AS D5 "
          + "FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2')))"
          + " AND IV=1 {itemwherecond} ORDER BY OI.ID"
          , iht));
      while (rsi != null && rsi.next()) {
        ord_order_item orderitem = new ord_order_item();
        orderitem.db_id = rsi.getString("id");
        orderitem.db_id_head = rsi.getString("id_head");
        orderitem.db_netto_order = rsi.getString("netto_order");
        orderitem.db_netto_receipt = rsi.getString("netto_order");
        orderitem.db_c1 = rsi.getString("c1");
        orderitem.db_netto_pack = rsi.getString("netto_pack");
        orderitem.db_price = rsi.getString("price");
        orderitem.db_price_origlist = rsi.getString("price_origlist");
        orderitem.db_discount_rate = rsi.getString("discount_rate");
        orderitem.db_discount_value = rsi.getString("discount_value");
        orderitem.db_tax_rate = rsi.getString("tax_rate");
        orderitem.db_value_netto = rsi.getString("value_netto");
        orderitem.db_value_tax = rsi.getString("value_tax");
        orderitem.db_value_brutto = rsi.getString("value_brutto");
        orderitem.db_note = rsi.getString("note");
        orderitem.db_lastmoddate = rsi.getString("md");
        orderitem.db_id_usermod = rsi.getString("lastmoduserid");
        orderitem.db_tax_label = rsi.getString("taxl_b");
        orderitem.db_tax_label_loc = rsi.getString("taxl_l");
        orderitem.db_tax_label_idreg = rsi.getString("taxl_id_reg");
        orderitem.db_typeloc = rsi.getString("ty_loc");
        orderitem.db_nonpublic_note = rsi.getString("npcmt");
        orderitem.db_netto_value_cur = rsi.getString("valn_cur");
        orderitem.db_tax_value_cur = rsi.getString("valt_cur");
        orderitem.db_brutto_value_cur = rsi.getString("valb_cur");
        orderitem.db_cur_bill = rsi.getString("cb");
        orderitem.db_cur_local = rsi.getString("cl");
        orderitem.db_cur_loc_rate = rsi.getString("cr");
        orderitem.db_cur_loc_unit = rsi.getString("cu");
        orderitem.db_cur_loc_date = rsi.getString("dcl");
        orderitem.db_id_user_dcl = rsi.getString("id_udcl");
        orderitem.db_langidc = rsi.getString("idc_l");
        orderitem.db_c1 = rsi.getString("c1");
        orderitem.db_c2 = rsi.getString("c2");
        orderitem.db_c3 = rsi.getString("c3");
        orderitem.db_c4 = rsi.getString("c4");
        orderitem.db_c5 = rsi.getString("c5");
        orderitem.db_t1 = rsi.getString("t1");
        orderitem.db_t2 = rsi.getString("t2");
        orderitem.db_t3 = rsi.getString("t3");
        orderitem.db_t4 = rsi.getString("t4");
        orderitem.db_t5 = rsi.getString("t5");
        orderitem.db_n1 = rsi.getString("n1");
        orderitem.db_n2 = rsi.getString("n2");
        orderitem.db_n3 = rsi.getString("n3");
        orderitem.db_n4 = rsi.getString("n4");
        orderitem.db_n5 = rsi.getString("n5");

        String s1 = rsi.getString("sid_matter");
        String s2 = rsi.getString("id_matter");
        orderitem.db_matter = new stk_matter_basedata();
        orderitem.db_matter.matter_id = s2;
        orderitem.db_matter.matter_sid = s1;

        Vector v_condocs = null;
        //connectek letrehozasa
        v_condocs = new Vector();
        ht.put("head_id", in_orderhead.db_id);
        ht.put("item_id", orderitem.db_id);
        ht.put("doctype", "0");

        if (in_direction.compareTo("0") == 0) {
          ofi_outconnectdocs condoc = new ofi_outconnectdocs();
          condoc.order = new ofi_outorderdata();
          in_orderhead.db_status = "2";
          condoc.order.headdata = in_orderhead;
          condoc.order.itemdata = orderitem;
          v_condocs.addElement(condoc);

          ht.put("v_condocs", v_condocs);

          // bizonylattipus a tetel C1 mezoje alapjan
          String ofitype = "11111";
          String ofiitemtype = "0";
          if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
            ofitype = "11111";
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("1") == 0) {
            ofitype = defsample_ofiouttype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("2") == 0) {
            ofitype = defreturn_ofiouttype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("3") == 0) {
            ofitype = defpackreturn_ofiouttype;
            ofiitemtype = orderitem.db_c1;
          }
          ht.put("ofitype", ofitype);
          ht.put("ofiitemtype", ofiitemtype);

          Hashtable ofi_ht = bl_ofiout_services.new_connects(c, ht);
          if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
          else {
            throw new Exception("msg_dbop_failed");
          }
        }
        else if (in_direction.compareTo("1") == 0) {
          ofi_inconnectdocs condocin;
          condocin = new ofi_inconnectdocs();
          condocin.order = new ofi_inorderdata();
          in_orderhead.db_status = "2";
          condocin.order.headdata = in_orderhead;
          condocin.order.itemdata = orderitem;
          v_condocs.addElement(condocin);

          ht.put("v_condocs", v_condocs);

          String ofitype = "11111";
          String ofiitemtype = "0";

          if (orderitem.db_c1 == null || orderitem.db_c1.compareTo("0") == 0) {
            ofitype = "11111";
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("1") == 0) {
            ofitype = defsample_ofiintype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("2") == 0) {
            ofitype = defreturn_ofiintype;
            ofiitemtype = orderitem.db_c1;
          }
          else if (orderitem.db_c1.compareTo("3") == 0) {
            ofitype = defpackreturn_ofiintype;
            ofiitemtype = orderitem.db_c1;
          }
          ht.put("ofitype", ofitype);
          ht.put("ofiitemtype", ofiitemtype);

          Hashtable ofi_ht = bl_ofi_services.new_connects(c, ht);
          if (ofi_ht != null && ofi_ht.get("ret") != null && ( (Boolean) ofi_ht.get("ret")).booleanValue() == true) {}
          else {
            throw new Exception("msg_dbop_failed");
          }
        }
      }

      //head modositas beerkezesd ateves=sysdate date_receipt
      in_orderhead.db_date_receipt = systemdate;
      in_orderhead.db_date_carry = in_date_carry;
      in_orderhead.db_status = "2";
      in_orderhead.db_sum_netto = String.valueOf(dsumn);
      in_orderhead.db_sum_tax = String.valueOf(dsumt);
      in_orderhead.db_sum_brutto = String.valueOf(dsumb);

      ht.putAll(in_orderhead.getHt());
      if (ht.get("id_paycur") != null) {
        sc.log("4. id_paycur=" + ht.get("id_paycur"));
      }
      else {
        sc.log("4. id_paycur=null");
      }
      ret =
          SQLE.executeUpdate(dbl_sqltxt.decoder(
          "UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},DR = to_timestamp('{date_receipt}','{dateformat}'),DC = to_timestamp('{date_carry}','{dateformat}'),ST = '{status}',NR_SC={number_subcode},S_NE={sum_netto},S_AF={sum_tax},S_BR={sum_brutto} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
          ht));

      if (ret < 0) {
        throw new Exception("msg_dbopfailed");
      }


      ht.put("id", in_orderhead.db_id);

      sc.log("in_orderhead.ordcondition.db_paycur.name=" +in_orderhead.ordcondition.db_paycur.name);
      if  (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0)
      {
          ret =
          SQLE.executeUpdate(dbl_sqltxt.decoder(
       "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
          ht));

      }
      else
      {

        ret =
        SQLE.executeUpdate(dbl_sqltxt.decoder(
     "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
        ht));
      }
      if (ret <= 0) {
        throw new Exception("msg_data_changed");
      }


      ht.put("newstat", "2");
      ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}",ht));
      if (ret < 0) {
        throw new Exception("msg_dbopfailed");
      }


      if (v_orderitem_rm.size() > 0) {
        //----------head APPEND----------------------
        subcode = "1";
        ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
            "SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''", ht));
        if (rs != null && rs.next()) {
          subcode = rs.getString(1);
          rs.close();
        }

        in_orderhead.db_id = null;
        in_orderhead.db_number_subcode = subcode;
        in_orderhead.db_date_receipt = null;
        in_orderhead.db_date_carry = null;
        in_orderhead.db_status = "0";
        in_orderhead.db_sum_netto = String.valueOf(dsumnr);
        in_orderhead.db_sum_tax = String.valueOf(dsumtr);
        in_orderhead.db_sum_brutto = String.valueOf(dsumbr);

        ht.putAll(in_orderhead.getHt());
        ht.put("isvalid", "1");
        ht.put("exp_date", "NULL");
        ht.put("exp_userid", "1");
        if (ht.get("partnersid") == null) {
          ht.put("partnersid",
                 in_direction.compareTo("1") == 0 ? in_orderhead.db_partners.db_sid : in_orderhead.db_partnero.db_sid
                 );
        }

        ret =
            SQLE.executeInsert(dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{headtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,"
            + "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"
            +
            ") VALUES (GEN_ID({session_schema}.S_{headtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),{exp_date},{session_userid},{session_userid},{exp_userid},{isvalid},'{foreign_id}',{number_year},'{number_code}','{number}','{number_def}',{sid_partnero},{id_partnero},{id_faxo},{id_cpo},{id_phoneo},{id_cpoo},{sid_partnerc},{id_partnerc},{id_addresso},{id_addressc},{id_faxc},{id_cpc},{id_phonec},{sid_partnerb},{id_partnerb},{id_addressb},{id_faxb},{id_cpb},{id_phoneb},{sid_agent},to_timestamp('{date_order}','{timeformat}' ),to_timestamp('{date_begin}','{timeformat}' ),to_timestamp('{date_end}','{timeformat}' ),to_timestamp('{date_carry}','{timeformat}' ),to_timestamp('{date_receipt}','{timeformat}' ),'{status}',"
            +
            "{sid_partners},{id_partners},{id_addresss},{id_faxs},{id_cps},{id_phones},{number_subcode},{sum_netto},{sum_tax},{sum_brutto}, "
            + "{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",
            ht));

        if (ret == -1) {
          throw new Exception("msg_dbop_failed");
        }

        String out_newid = String.valueOf(ret);

        // ord_condo cimkenek beillesztese
        ht.put("id_ref", out_newid);
        ret =
            SQLE.executeUpdate(dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,{id_paycur},"
            + "PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{condtablename} WHERE SID_P={partnersid} AND IV=1",
            ht));
        if (ret < 0) {
          throw new Exception("msg_dbopfailed");
        }
        ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
        String isfuv = (String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");

        if (isfuv.compareTo("1")==0) {

            ht.put("id",out_newid);
            ht.put("direction",in_direction);
            ht.put("mode",  "normal");
            QueryResponse headqr = getdata_ord_order_quick(c,ht);
            if (headqr.getStatus().compareTo("0")==0) {
                ord_order_head orderhead = (ord_order_head)headqr.getHt().get("orderdata");
                if (orderhead!=null) {
                    ht.put("orderdata",orderhead);
                    ht.put("id",orderhead.db_id);


                    fuv_services fuvsrv = new fuv_services();
                    QueryResponse fuvqr = fuvsrv.new_fuv_data_head(c,ht);
                    if (!fuvqr.isSuccess()) {
                        //mail elkuldes
                        String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe";
                        String emailText = fuvqr.getMsg()==null ? fuvqr.getJavaMsg()==null ? "nincs hiba szoveg" : fuvqr.getJavaMsg() : fuvqr.getMsg();
                        bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
                    }

                }
            }

        }

        // az uj tetel(ek) beszurasa
        for (int i = 0; i < v_orderitem_rm.size(); i++) {
          ( (ord_order_item) v_orderitem_rm.get(i)).db_id_head = out_newid;
          ht.putAll( ( (ord_order_item) v_orderitem_rm.get(i)).getHt());
          ht.put("orig_itemid", ( (ord_order_item) v_orderitem_rm.get(i)).db_id);
          ret =
              SQLE.executeInsert(dbl_sqltxt.decoder(
              "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,"
              +
              "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
              +
              "VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},"
              +
              "{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{orig_itemid},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",
              ht));
          if (ret < 0) {
            throw new Exception("msg_dbop_failed");
          }
            newid = String.valueOf(ret);

          ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
          isfuv = (String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");

          if (isfuv.compareTo("1")==0) {

              ht.put("id",out_newid);
              ht.put("direction",in_direction);
              ht.put("mode",  "normal");
              ord_order_item orditem = (ord_order_item)v_orderitem_rm.get(i);
              orditem.db_id_head = out_newid;
              orditem.db_id = newid;

              ht.put("orderitem",orditem);
              fuv_services fuvsrv = new fuv_services();
              QueryResponse fuvqr = fuvsrv.new_fuv_data_item(c,ht);
              if (!fuvqr.isSuccess()) {
                  //mail elkuldes
                  String emailSubject = "Hiba: megrendeles fej atadas fuvartervbe";
                  String emailText = fuvqr.getMsg()==null ? fuvqr.getJavaMsg()==null ? "nincs hiba szoveg" : fuvqr.getJavaMsg() : fuvqr.getMsg();
                  bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
              }


              ht.put("new_netto",orditem.db_netto_order);
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.FUV_DI SET WGT=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT*(NET-{new_netto})/NET ELSE WGT-{new_netto} END,WGT_PCK=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT_PCK*(NET-{new_netto})/NET ELSE WGT_PCK END,NET=NET-{new_netto} WHERE C5={direction} AND ID_OI={orig_itemid}",ht));
              if (ret < 0) {
                throw new Exception("msg_dbopfailed");
              }

          }
        }
        // a fej vegosszegenek ujraszamolasa
        ht.put("id",out_newid);

        sc.log("in_orderhead.ordcondition.db_paycur.name=" +in_orderhead.ordcondition.db_paycur.name);
        if  (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0)
        {
            ret =
            SQLE.executeUpdate(dbl_sqltxt.decoder(
         "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
        ht));

        }
        else
        {

          ret =
           SQLE.executeUpdate(dbl_sqltxt.decoder(
        "UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",
           ht));
        }
        if (ret <= 0) {
          throw new Exception("msg_data_changed");
        }

        if (ret < 0) {
          throw new Exception("msg_dbopfailed");
        }

        ht.put("id_ref", out_newid);
        ht.put("id", in_orderhead);
      }

      c.commit(); //tranzakcio vege

      qr.addElement("newmoddate", ht.get("systemdate"));
      if (subcode != null) {
        qr.addElement("subcode", subcode);
      }
      if (newid != null) {
        qr.addElement("newid", newid);
      }
    }
    catch (Exception e) {
      sc.log("save_orderreceipt error: ", e);
      try {
        c.rollback();
      }
      catch (SQLException ex) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }

  private boolean chk_ofitype(String s)
  {
    for (int i=0; i < s.length(); i++)
    {
      if (s.charAt(i) != '0' && s.charAt(i) != '1')
        return false;  // nem 0 es nem 1
    }
    return true;

  }

  public QueryResponse save_orderstatus_orderdata(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String par[] = {
      "orderid", "direction", "newstat"};

    try {
      if (ht.get("orderid") == null) {
        throw new Exception("empty_parameter orderid");
      }
      String id = (String) ht.get("orderid");
      ht.put("id", id);
      ht.put("mode", "normal");
      qr = getdata_ord_order_quick(c, ht);
      if (!qr.isSuccess()) {
        return qr;
      }
      if (qr.getHt().get("orderdata") == null) {
        throw new Exception("msg_orderdata_missing");
      }
      ord_order_head orderdata = (ord_order_head) qr.getHt().get("orderdata");
      ht.put("orderdata", orderdata);
      return save_orderstatus(c, ht);
    }
    catch (Exception e) {
      sc.log("save_orderstatus error: ", e);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }

}
