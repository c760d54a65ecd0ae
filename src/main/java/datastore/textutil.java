/*
 * Spells out a whole number in Hungarian, English, German or Ukrainian. Each language splits the
 * absolute value into groups of three digits. A helper turns each group into words, and the group
 * scale word is appended. Negatives get a minus prefix, and 0 has its own word. The Ukrainian
 * words are not built in but come from string arrays the caller puts into a Hashtable.
 */
package datastore;

import java.util.Hashtable;

/**
 * Egesz szam (szamla osszeg egesz resze) betuvel irva: magyar, angol, nemet es ukran.
 */
public class textutil
{
  private static final String[] HU_EGY   ={"","egy","kettő","három","négy","öt","hat","hét","nyolc","kilenc"};
  private static final String[] HU_EGY_T ={"","egy","két","három","négy","öt","hat","hét","nyolc","kilenc"};
  private static final String[] HU_TIZ   ={"","tíz","húsz","harminc","negyven","ötven","hatvan","hetven","nyolcvan","kilencven"};
  private static final String[] HU_TIZEN ={"","tizen","huszon","harminc","negyven","ötven","hatvan","hetven","nyolcvan","kilencven"};

  /** 0..999; vegso=false eseten (ezer, millio elott) a 2 "két". */
  private static String hu999(int n, boolean vegso)
  {
    // h, t and e are the hundreds, tens and units digits. For example, 347 gives h=3, t=4, e=7.
    int h=n/100, t=(n/10)%10, e=n%10;
    String s="";
    // A single hundred is written as "száz" with no "egy" before it. Other hundreds use the
    // attributive form, so 200 gives "kétszáz".
    if (h>0) s+=(h==1?"":HU_EGY_T[h])+"száz";
    // With a zero unit the tens word stands alone, as in 40 → "negyven". Otherwise the combining
    // prefix from HU_TIZEN is used, as in 47 → "negyvenhét".
    if (e==0) s+=HU_TIZ[t];
    else s+=HU_TIZEN[t]+(vegso?HU_EGY[e]:HU_EGY_T[e]);
    return s;
  }

  /**
   * Magyar helyesiras: 2000 folott a harmas csoportok koze kotojel kerul (kétezer-egy),
   * 2000-ig egybeirva (ezerkilencszázkilencvenkilenc).
   */
  public static String num2text_hu(int number)
  {
    if (number==0) return "nulla";
    // Widening to long before Math.abs keeps Integer.MIN_VALUE positive instead of overflowing.
    long n=Math.abs((long)number);
    String[] nevek={"milliárd","millió","ezer",""};
    long[] osztok={1000000000L,1000000L,1000L,1L};
    String s="";
    for (int i=0;i<osztok.length;i++)
    {
      int g=(int)((n/osztok[i])%1000);
      if (g==0) continue;
      String part;
      // A thousands group of exactly 1 is written "ezer", not "egyezer". The last group (i==3)
      // uses the final form of 2, so 22 ends in "kettő", while 2000 gives "kétezer".
      if (i==2 && g==1) part="ezer";
      else part=hu999(g,i==3)+nevek[i];
      // The hyphen is added only between groups and only when the whole value is above 2000. So
      // 2001 gives "kétezer-egy", while 1999 stays one word.
      if (s.length()>0 && n>2000) s+="-";
      s+=part;
    }
    return (number<0?"mínusz ":"")+s;
  }

  private static final String[] EN_ONES={"","one","two","three","four","five","six","seven","eight","nine","ten",
    "eleven","twelve","thirteen","fourteen","fifteen","sixteen","seventeen","eighteen","nineteen"};
  private static final String[] EN_TENS={"","","twenty","thirty","forty","fifty","sixty","seventy","eighty","ninety"};

  private static String en999(int n)
  {
    int h=n/100, r=n%100;
    String s="";
    // Numbers below 20 come straight from EN_ONES. Higher ones join the tens and units words with
    // a hyphen, so 115 gives "one hundred fifteen" and 42 gives "forty-two".
    if (h>0) s=EN_ONES[h]+" hundred";
    if (r>0)
    {
      if (s.length()>0) s+=" ";
      if (r<20) s+=EN_ONES[r];
      else s+=EN_TENS[r/10]+(r%10>0?"-"+EN_ONES[r%10]:"");
    }
    return s;
  }

  public static String num2text_en(int number)
  {
    if (number==0) return "zero";
    long n=Math.abs((long)number);
    String[] nevek={" billion"," million"," thousand",""};
    long[] osztok={1000000000L,1000000L,1000L,1L};
    String s="";
    for (int i=0;i<osztok.length;i++)
    {
      int g=(int)((n/osztok[i])%1000);
      if (g==0) continue;
      if (s.length()>0) s+=" ";
      s+=en999(g)+nevek[i];
    }
    return (number<0?"minus ":"")+s;
  }

  private static final String[] DE_ONES={"","ein","zwei","drei","vier","fünf","sechs","sieben","acht","neun"};
  private static final String[] DE_TEENS={"zehn","elf","zwölf","dreizehn","vierzehn","fünfzehn","sechzehn","siebzehn","achtzehn","neunzehn"};
  private static final String[] DE_TENS={"","","zwanzig","dreißig","vierzig","fünfzig","sechzig","siebzig","achtzig","neunzig"};

  /** 0..999; vegso=true eseten a vegen allo 1 "eins" (einhunderteins), kulonben "ein" (eintausend). */
  private static String de999(int n, boolean vegso)
  {
    int h=n/100, r=n%100;
    String s="";
    if (h>0) s+=DE_ONES[h]+"hundert";
    // A remainder of exactly 1 is "eins" only at the very end. So 101 gives "einhunderteins", but
    // a thousands group of 1 gives "eintausend".
    if (r==1) s+=vegso?"eins":"ein";
    else if (r<10) s+=DE_ONES[r];
    else if (r<20) s+=DE_TEENS[r-10];
    else s+=(r%10>0?DE_ONES[r%10]+"und":"")+DE_TENS[r/10];
    return s;
  }

  public static String num2text_de(int number)
  {
    if (number==0) return "null";
    long n=Math.abs((long)number);
    // The value splits into billions, millions, thousands and the rest. The thousands and the rest
    // are written as one word with no space, so 2001 gives "zweitausendeins".
    int mrd=(int)(n/1000000000L), mio=(int)((n/1000000L)%1000), tsd=(int)((n/1000L)%1000), rest=(int)(n%1000);
    String s="";
    // A single billion or million uses the feminine noun phrase ("eine Milliarde", "eine
    // Million"). Larger counts use de999 followed by the plural noun.
    if (mrd>0) s+=(mrd==1?"eine Milliarde":de999(mrd,false)+" Milliarden");
    if (mio>0) s+=(s.length()>0?" ":"")+(mio==1?"eine Million":de999(mio,false)+" Millionen");
    String t="";
    if (tsd>0) t+=de999(tsd,false)+"tausend";
    if (rest>0) t+=de999(rest,true);
    if (t.length()>0) s+=(s.length()>0?" ":"")+t;
    return (number<0?"minus ":"")+s;
  }

  private static String w(String[] a, int i)
  {
    // Missing tables, indexes out of range and null entries all give "", so an incomplete word
    // table leaves gaps instead of throwing.
    return (a==null || i<0 || i>=a.length || a[i]==null) ? "" : a[i].trim();
  }

  private static String join(String a, String b)
  {
    // Empty sides are dropped, so joining never leaves double or edge spaces.
    if (a.length()==0) return b;
    if (b.length()==0) return a;
    return a+" "+b;
  }

  /** 0..999 ukranul; noi=true eseten (ezer elott) az 1 es 2 noi alakja (egyes tomb). */
  private static String ua999(int n, boolean noi, Hashtable numht)
  {
    String[] egyes=(String[])numht.get("egyes");
    String[] szamok=(String[])numht.get("szamok");
    String[] tizesek=(String[])numht.get("tizesek");
    String[] szazas=(String[])numht.get("szazas");
    int r=n%100, e;
    String s=w(szazas,n/100);
    // From 0 to 19 the value is read directly from szamok, so 15 is one word. From 20 up, the tens
    // word is added and only the last digit remains for e.
    if (r<20) e=r;
    else { s=join(s,w(tizesek,r/10)); e=r%10; }
    if (e==0) return s;
    // Before the thousands word, 1 and 2 take the feminine forms. A unit of 1 reads egyes[2] and a
    // unit of 2 reads egyes[1], matching the order of the table described above.
    if (noi && (e==1 || e==2)) return join(s,w(egyes,e==1?2:1));
    return join(s,w(szamok,e));
  }

  /** A hatvany (1 ezer, 2 millio) nyelvtanilag helyes alakja a szam vege szerint. */
  private static String uaform(long n, int hatvany, Hashtable numht)
  {
    // Remainders 11..19 always take the hatv50 form. Otherwise the last digit decides: 1 gives
    // hatv1, 2..4 give hatv24, and anything else gives hatv50. So 21 takes hatv1, 12 takes hatv50
    // and 3 takes hatv24.
    int r=(int)(n%100), e=(int)(n%10);
    if (r>=11 && r<=19) return w((String[])numht.get("hatv50"),hatvany);
    if (e==1) return w((String[])numht.get("hatv1"),hatvany);
    if (e>=2 && e<=4) return w((String[])numht.get("hatv24"),hatvany);
    return w((String[])numht.get("hatv50"),hatvany);
  }

  /**
   * Ukran szoveg a UKR_N tabla szavaibol. numht tombjei (a hivok toltik, mindegyik 0. eleme a
   * -10-es ures sor, igy az index = szamjegy): "egyes" (ures, két noi alakja, egy noi alakja),
   * "szamok" (0..19), "tizesek" (-, 10..90), "szazas" (-, 100..900), "hatv1" (-, 1000, 1000000),
   * "hatv24" (2..4 ezer/millio alak), "hatv50" (5.. ezer/millio alak).
   */
  public static String num2text_ua(int number, Hashtable numht)
  {
    // Zero is read from entry 0 of szamok, so it also depends on the caller's table.
    if (number==0) return w((String[])numht.get("szamok"),0);
    long n=Math.abs((long)number);
    long mio=n/1000000L;
    int tsd=(int)((n/1000L)%1000), rest=(int)(n%1000);
    String s="";
    // Counts of 1000 millions or more are spelled by calling this method again on the million
    // count. The form of the million word then follows that count's last two digits.
    if (mio>0) s=join(mio>999?num2text_ua((int)mio,numht):ua999((int)mio,false,numht),uaform(mio,2,numht));
    // The thousands group is spelled with the feminine forms (noi=true) and followed by its
    // matching thousand form.
    if (tsd>0) s=join(s,join(ua999(tsd,true,numht),uaform(tsd,1,numht)));
    if (rest>0) s=join(s,ua999(rest,false,numht));
    return (number<0?"мінус ":"")+s;
  }
}
