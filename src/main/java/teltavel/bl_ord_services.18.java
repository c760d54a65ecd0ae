package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_condition;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

/** Egyéb rendelési ügyletek szolgáltatásai.*/
public class bl_ord_services
{
    static prov_Logger sc;
    
      /**<b><red>Betárgyalt feltétel definíció módosítása.</red></b>
      Bemenő paraméterek:
      - conddata:ord_condition, a getHt() értékei bekerülnek a paraméterek közé.
      Ha rendelés feltételnél a deliver mező változik, és 1-es a PAR_FUVAR_ISTRANSPORTPLAN, akkor meghívja a
      fuv_services.fuvdata_order_reload(c, ht) -t.
      - condtype:0 - partner, 1- rendelés, 2- kiszállitás
      - direction: 0:vevői, 1:beszállítói
      <br>*/
    public QueryResponse mod_ord_conditiondef(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        String par[] = {"conddata","condtype","direction"};
        String tablename = null, in_condtype = null,in_direction = null;
        try
        {
            if(par!=null)
                for(int i = 0; i < par.length; i++)
                {
                    if(ht.get(par[i]) == null) throw new Exception("empty_parameter" );
                }

            ord_condition in_conddata = (ord_condition)ht.get("conddata");
            in_condtype = ((String)ht.get("condtype")).trim();
            in_direction = ((String)ht.get("direction")).trim();
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("0")==0)
            {tablename = "DLV_CNDD";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("1")==0)
            {tablename = "DLV2_CNDD";ht.put("refcol",",ID_REF");}
            if(tablename == null) throw new Exception("empty_parameter");
            ht.put("tablename",tablename);

            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if( systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate", systemdate);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // A régi deliver érték, a változás figyeléséhez

            ht.put("id",in_conddata.db_id);
            String old_deliver = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(DM AS VARCHAR) AS deliver FROM {session_schema}.{tablename} WHERE IV = 1 AND ID={id}",ht));
            String new_deliver = (String)ht.get("deliver");

            Hashtable condht = in_conddata.getHt();
            if(condht!=null)ht.putAll(condht);
            if(ht.get("refcol")!=null && ((String)ht.get("refcol")).compareTo("")!=0)
                ht.put("refvalue","," + ht.get("id_ref"));
            else ht.put("refvalue","");

            if(in_condtype.compareTo("0") == 0) // Partnerenként csak egy feltétel lehet
            {
                Hashtable parht = new Hashtable();
                parht.putAll(ht);
                parht.put("partner_sid", in_conddata.db_partner.db_sid);
                String conddef_id = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS defcond_id FROM {session_schema}.{tablename} WHERE SID_P={partner_sid} AND IV=1",parht));
                if(conddef_id == null)
                {
                    return new_ord_conditiondef(c,ht);
                }
                else
                {
                    in_conddata.db_id = conddef_id;
                    ht.put("id",conddef_id);
                }
            }
            else if(in_condtype.compareTo("1") == 0 // rendeléshez ahol nincs referencia nem lehet tovább menni
                &&  (
                 in_conddata.db_ref == null
                ||  ((String)in_conddata.db_ref).equals("")
                ||  ((String)in_conddata.db_ref).equals("NULL")
                    )
               )
            throw new Exception("ord_ordercond_not_saved");

            c.setAutoCommit(false);
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{tablename} SET PCMT = '{paymentnote}',MD = to_timestamp('{systemdate}' ,'{timeformat}'),ID_UM = {session_userid},SID_P = {sid_partner},ID_PM = {id_paymentmode},ID_PCUR = {id_paycur},PLT = {payment_limit},DINT = {default_interest},CLT = {creditlimit},ID_CLTCUR = {id_creditlimit_currency},ID_BM = {id_boundmode},ID_S = {id_store},DDLN = {delivery_hatido},COTV = {fuvardij},ID_COTCUR = {id_cotcurrency},DCMT = '{delivery_note}',DM={deliver},SID_A={sid_agent},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV = 1 AND ID = {id}",ht));
            if(ret<=0)throw new Exception("msg_dbopfailed");

            qr.setSuccess(true);
            qr.addElement("md",systemdate);
            c.commit();

            // deliver változásakor a rendelés fuvaradatainak újratöltése
            if(in_condtype.compareTo("1") == 0 // rendeléshez
                && (old_deliver == null || !old_deliver.equals(new_deliver) // deliver mezõn változás volt
                    )
              )
            {
                
                String order_id = (String)ht.get("");
                ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
                String isfuv = (String)(bl_law_mainservices.getparam_data(c, ht).getHt().get("par"));
                
                if(isfuv.compareTo("1") == 0) // Ha fuvarszervező módban megy a rendszer
                {       
                    ht.put("orderhead_id",in_conddata.db_ref);
                    ht.put("direction",in_direction);
                    ht.put("mode","normal");
                    fuv_services fuvsrv = new fuv_services();
                    QueryResponse fuv_qr = fuvsrv.fuvdata_order_reload(c, ht);
                    if(!(fuv_qr.isSuccess())) qr = fuv_qr;
                }

            }
        }
        catch(Exception e)
        {
            try{c.rollback();}catch(SQLException e_r){}
            sc.log("mod_ord_contitiondef error: ",e);
            qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }

        return qr;
    }

/** <b><red>Betárgyalt feltétel rögzítése.</red></b><br>
Ha egy adott partnernek már volt feltétele, akkor azt módosítja.<br><br>
Bemenő paraméterek:
      - conddata:ord_condition, a getHt() értékei bekerülnek a paraméterek közé.
      - condtype:<br> 0 - partner, 1- rendelés, 2- kiszállitás<br>
      - direction: 0:vevői, 1:beszállítói<br><br>
Kimenő adatok: newid:rögzített új rekord id-je<br>
              userlastmod:<br>
              md:<br>
*/

    public QueryResponse new_ord_conditiondef(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        String par[] = {"conddata","condtype","direction"};
        String tablename = null, in_condtype = null,in_direction = null,out_newid = "-1";
        try
        {
            if(par!=null)
                for(int i = 0; i < par.length; i++)
                {
                    if(ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
                }

            ord_condition in_conddata = (ord_condition)ht.get("conddata");
            in_condtype = ((String)ht.get("condtype")).trim();
            in_direction = ((String)ht.get("direction")).trim();
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("0")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CND";ht.put("refcol","");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("0")==0)
            {tablename = "ORD_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("1")==0 && in_direction.compareTo("1")==0)
            {tablename = "ORD2_CNDO";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("0")==0)
            {tablename = "DLV_CNDD";ht.put("refcol",",ID_REF");}
            if(in_condtype.compareTo("2")==0 && in_direction.compareTo("1")==0)
            {tablename = "DLV2_CNDD";ht.put("refcol",",ID_REF");}
            if(tablename == null) throw new Exception("empty_parameter tablename");
            ht.put("tablename",tablename);

            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if( systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);

            if(in_condtype.compareTo("1") == 0 // rendeléshez ahol nincs referencia nem lehet tovább menni
                &&  (
                 in_conddata.db_ref == null
                || ((String)in_conddata.db_ref).equals("")
                || ((String)in_conddata.db_ref).equals("NULL")
                    )
               )
            throw new Exception("ord_ordercond_not_saved");

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable condht = in_conddata.getHt();
            if(condht!=null)ht.putAll(condht);

            if(ht.get("refcol")!=null && ((String)ht.get("refcol")).compareTo("")!=0)
                ht.put("refvalue","," + ht.get("id_ref"));
            else ht.put("refvalue","");

            if(in_condtype.compareTo("0")==0)
            // ha a partnernek már van feltétele, azt módosítja
            {
                Hashtable parht = new Hashtable();
                parht.putAll(ht);
                parht.put("partner_sid", in_conddata.db_partner.db_sid);
                String conddef_id = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS defcond_id FROM {session_schema}.{tablename} WHERE SID_P={partner_sid} AND IV=1",parht));
                if(conddef_id != null)
                {
                    in_conddata.db_id = conddef_id;
                    qr = mod_ord_conditiondef(c, ht);
                }
            }

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{tablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM{refcol},SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 ) VALUES (GEN_ID({session_schema}.S_{tablename}),'{paymentnote}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partner},{id_paymentmode},{id_paycur},{payment_limit},{default_interest},{creditlimit},{id_creditlimit_currency},{id_boundmode},{id_store},{delivery_hatido},{fuvardij},{id_cotcurrency},'{delivery_note}',{deliver}{refvalue},{sid_agent},{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",ht));

            if(ret != -1)
            {
                qr.setSuccess(true);
            }
            else
            {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            out_newid = String.valueOf(ret);
            qr.addElement("newid",out_newid);

            qr.addElement("md",systemdate);
            qr.addElement("userlastmod", ht.get("session_userid"));

            // Rendelés feltételnél ellenőrizni, hogy van-e a partnernek alapfeltétele, ha nincs, akkor bevinni az adott létrehozott adatait
            if(in_condtype.compareTo("1") == 0)
            {
                ht.put("tablename","ORD_CND");
                ht.put("id",ht.get("sid_partner"));
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5 FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))",ht));

                if(rs == null || (rs != null && !rs.next()))
                {
                    ht.put("refcol","");
                    ht.put("refvalue","");
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{tablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM{refcol},SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 ) VALUES (GEN_ID({session_schema}.S_{tablename}),'{paymentnote}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partner},{id_paymentmode},{id_paycur},{payment_limit},{default_interest},{creditlimit},{id_creditlimit_currency},{id_boundmode},{id_store},{delivery_hatido},{fuvardij},{id_cotcurrency},'{delivery_note}',{deliver}{refvalue},{sid_agent},{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",ht));
                }

                if(rs != null)rs.close();
            }
            c.commit();
        }
        catch(Exception e)
        {
            try{c.rollback();}catch(SQLException e_r){}
            sc.log("new_ord_conditiondef",e);
            qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public static String getordernrlist(Connection c,Hashtable ht,String orderheadlist)
    {
      // a megadott rendelésfejek rendelésszámait adja vissza szövegként
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      Hashtable parht = new Hashtable();
      storeSessionParam(ht,parht);

      parht.put("orderheadlist",orderheadlist);
      Vector v_ordernumber = SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS ordernumber FROM {session_schema}.ORD_OHC A WHERE ID IN ({orderheadlist})",parht));

      return Tools.vectorkeystoTxt(v_ordernumber,false,false);
    }

}
