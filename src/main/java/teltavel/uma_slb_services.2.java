package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services{
  static prov_Logger sc ;

  // Splits netto_part off an item onto the correction head at right_price, moves the matching
  // OFI_C quantities to the new item and refreshes the correction head totals.
  public QueryResponse correct_priceandnetto(Connection c,Hashtable ht){
    int ret;
    long lret;
    QueryResponse qr=new QueryResponse();
    try{
      //0aa. először commit opciót kikapcsoljuk
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

      // actual item id
      String id_item=(String)ht.get("id_item");
      ht.put("id_tetel",id_item);
      // newmoddate carries the request's systemdate for the MD stamps on moved OFI_C rows.
      ht.put("newmoddate",ht.get("systemdate"));

      // numeric values substituted into the statements below
      requireNumeric(ht,"id_item");
      requireNumeric(ht,"id_correct_head");
      requireNumeric(ht,"id_head");
      requireNumeric(ht,"netto_part");
      requireNumeric(ht,"right_price");

      // A meglévő tételhez létrehozunk egy új, negatív mennyiségű tételt a javító fejben
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*{netto_part}, ROUND((-1)*MEB*{netto_part}/MEN,2),MNS,KSZN_ID,ROUND((-1)*KSZDB*{netto_part}/MEN,0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND((-1)*{netto_part}*NAR,2),ROUND((-1)*{netto_part}*NAR*AK/100,2),ROUND((-1)*{netto_part}*NAR,2)+ROUND((-1)*{netto_part}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND((-1)*VALN_CUR*{netto_part}/MEN,2),ROUND((-1)*VALT_CUR*{netto_part}/MEN,2),ROUND((-1)*VALB_CUR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
      // This is a negative copy of the original item on the correction head. MEB, KSZDB and the
      // VAL*_CUR columns are scaled by netto_part/MEN. For example, MEN 10, MEB 20 and netto_part
      // 4 give MEN -4 and MEB -8.
      if (ret<=0){
        throw new Exception("msg_dbopfailed");
      }
      // This is a positive item for netto_part at right_price. NERT = right_price*netto_part, AFA
      // = NERT*AK/100, and BAR is their sum. For example, 100*4 gives 400, AK 27 gives 108, and
      // BAR is 508. C1 and C2 record the source item and head.
      lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID({session_schema}.S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{netto_part}, ROUND(MEB*{netto_part}/MEN,2),MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL OR BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,0) ELSE 0 END,CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN {right_price}-LAR ELSE 0 END,{right_price},ROUND({right_price}*{netto_part},2),ROUND({right_price}*{netto_part}*AK/100,2),ROUND({right_price}*{netto_part},2)+ROUND({right_price}*{netto_part}*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND(VALN_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALT_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALB_CUR*{right_price}/NAR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
      //1. átírom az árat az előírtra és a bruttó részhez képest frissítem az árakat
      if (lret<=0){
        throw new Exception("msg_dbopfailed");
      }
      // The new item's id is needed to redirect OFI_C rows and, after commit, becomes id_item for
      // the follow-up call.
      ht.put("id_item_new",String.valueOf(lret));
      String id_item_new = String.valueOf(lret);

      // OFI_C
      // keresem azt az OFI_C-t, aminek a NET-je legalább akkora, mint a mennyiség, és ezt a mennyiséget csökkentem, új sort adok, amivel a mennyiségemet adom ennek
      // ha nincs ilyen, akkor a legnagyobb NET-tel kezdve átírom az OFI_C sorokat az új tételre, az utolsót csökkentem és új sort adok hozzá.

      BigDecimal bdPartNetto = new BigDecimal((String)ht.get("netto_part"));
      BigDecimal bdRemain = new BigDecimal((String)ht.get("netto_part"));
      String orignetto=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
      BigDecimal bdOrigNetto = new BigDecimal(orignetto);

      ResultSet q;

      // Both sides are compared by absolute value, so the sign of netto_part does not matter. For
      // example, netto_part 5 against MEN 3 is rejected, and so is -5 against 3.
      if (bdPartNetto.abs().compareTo(bdOrigNetto.abs()) > 0) {
        throw new Exception("umassbf_correct_2_3_3_ltnetto");
      }

        // This looks for the OFI_C row with the smallest NET that can still absorb the whole part.
        // Ascending order means only the first row returned is used, in the else branch below.
        q= SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_DI={id_item} ORDER BY NET",ht));
        if (q==null || !q.next()){
        // ha nem adott vissza semmit, akkor a legnagyobb NET-tel kezdve osztjuk szét a mennyiséget
          q= SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_DI={id_item} ORDER BY NET DESC",ht));
          if (q==null){
            throw new Exception("msg_dbopfailed");
          }
          // Rows are taken largest NET first. Each row that is smaller than what remains moves
          // whole to the new item. The first row that can cover the rest is split, and the loop
          // stops. For example, with a part of 10 and rows 6, 4 and 3, the 6 moves (leaving 4),
          // then the 4 is reduced by 4 and a new row of 4 is added; the 3 is left alone.
          while (q!=null && q.next()) {
            String id_ofi = q.getString("id");
            String netto = q.getString("netto");
            BigDecimal bdOfiNetto = new BigDecimal(netto);
            sc.log("-----------------------------------id_ofi="+id_ofi+" netto="+netto);
            ht.put("id_ofi", id_ofi);
            if (bdRemain.compareTo(bdOfiNetto)>0) {
              sc.log("----------------------------------nagyobb a remain = "+bdRemain);
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
              if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
              }
              bdRemain=bdRemain.subtract(bdOfiNetto);

            } else {
              sc.log("----------------------------------kisebb a remain = "+bdRemain);
              // netto_part is overwritten here with the remainder so that the two statements below
              // subtract and insert only what is left. The caller's ht keeps this changed value.
              ht.put("netto_part", bdRemain.toString());
            //csökkentem az OFI_C-t
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
              // Only a negative count counts as failure, so an update that matched no row still
              // goes on to the insert.
              if (ret < 0){
                throw new Exception("msg_dbopfailed");
              }
            // beillesztek egy új sort az új tételhez
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO public.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,ID_DH,ID_DI,id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,to_timestamp('{systemdate}','{timeformat}'),ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_DI={id_item}", ht));
              if (ret < 0){
                throw new Exception("msg_dbopfailed");
              }
              break;
            }
          }
        } else {
          String id_ofi = q.getString("id");
          String netto = q.getString("netto");
          ht.put("id_ofi", id_ofi);
          BigDecimal bdOfiNetto = new BigDecimal(netto);
          // On an exact match the whole row is reassigned to the new item, instead of being
          // reduced to NET 0 and copied.
          if (bdRemain.compareTo(bdOfiNetto)==0) {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
            if (ret <= 0) {
              throw new Exception("msg_dbopfailed");
            }
          } else {
            //csökkentem az OFI_C-t
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
            if (ret < 0){
              throw new Exception("msg_dbopfailed");
            }
            // beillesztek egy új sort az új tételhez
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO public.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,ID_DH,ID_DI,id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,to_timestamp('{systemdate}','{timeformat}'),ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_DI={id_item}", ht));
            if (ret < 0){
              throw new Exception("msg_dbopfailed");
            }
          }
        }

      // 2. Az sz fejben szerkeszteni kell az S_NE (nettó összesenet), S_AF (áfa összesen), S_BR (bruttó összesen) mezőt
      Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}",ht));
      if (sumht==null){
        throw new Exception("msg_dbopfailed");
      }
      // The summed values are merged into ht only so the UPDATE below can substitute them by name.
      ht.putAll(sumht);
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
      if (ret<=0){
        throw new Exception("msg_dbopfailed");
      }

      // The commit happens before the clone service runs, so a failure inside
      // uma_savepostcorrect_szallbear cannot undo the split done here. The rollback in the catch
      // only affects work not yet committed.
      c.commit();
      // The follow-up service receives the new item as id_item and right_price as price, not the
      // original values.
      ht.put("id_item",id_item_new);
      ht.put("price",ht.get("right_price"));
      uma_clone_services correct=new uma_clone_services();

      qr=correct.uma_savepostcorrect_szallbear(c,ht);

    }catch(Exception e){
      sc.log("correct_priceandnetto error",e);
      // A failing rollback is ignored so that the original error message is the one reported.
      try {c.rollback();}catch(SQLException e2){}
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  /**
   * The value is substituted into SQL text. Parsing it as BigDecimal throws NumberFormatException
   * for anything non-numeric, which aborts the call before any statement runs. A missing (null)
   * key passes unchecked.
   */
  private static void requireNumeric(Hashtable ht,String key){
    Object v=ht.get(key);
    if (v!=null){
      new BigDecimal(v.toString().trim());
    }
  }

}
