/*
 * Applies one long, straight-line boolean circuit to the fields of a shared state object. Each
 * step computes one field's new value from AND, OR, XOR and AND-NOT of other fields. The
 * constructors only keep a reference to that state; each call to transform then reads and overwrites
 * its fields in a fixed order, with no branches or loops. Every operator works on each bit
 * position independently, so the same circuit runs side by side in every bit lane of the fields.
 * Many fields act first as inputs or running XOR sums and later as scratch, so the order of the
 * steps carries the meaning and must be kept exactly.
 */
package unnamed;

import com.google.android.gms.internal.zzaj;

// Bitsliced boolean circuit that updates the fields of the shared state in place.
public final class BitsliceRounds implements BlockTransform {
  /**
   * The state whose fields transform reads and overwrites. The reference is kept as passed in, so
   * every other holder of the same object sees each update. Two transform calls on one object must
   * not overlap, because every step depends on fields that earlier steps have just written.
   */
  final zzaj state;

  /**
   * Stores the reference only. No field of the state is read or changed until transform runs, so a
   * state prepared elsewhere can be wrapped at any point before the first call.
   */
  private BitsliceRounds(zzaj state) {
    this.state = state;
  }

  /**
   * Public way to build the transform. It delegates to the private constructor, so the instance
   * works on exactly the state object passed here.
   */
  public BitsliceRounds(zzaj state, byte marker) {
    this(state);
  }

  /**
   * Evaluates the whole circuit once over the shared state and returns nothing; the results exist
   * only as new field values. Running it twice differs from running it once: fields such as A, i
   * or E are XOR-accumulated from values the first run already changed, and every temporary keeps
   * its last value across calls.
   */
  @Override
  public final void transform(final byte[] src, final byte[] res) {
    // ce becomes its old value XOR bq XOR z, and bS then absorbs that sum. The old ce and bq must
    // be read here, before the next few steps reuse both names as scratch.
    state.ce = state.bq ^ state.ce;
    state.ce = state.ce ^ state.z;
    state.bS = state.ce ^ state.bS;
    // br is rebuilt from the old bU before the next step overwrites bU with b XOR ad. Swapping
    // these steps would feed in the new bU and change every later result that depends on br.
    state.br = state.z & state.br;
    state.br = state.bU ^ state.br;
    state.bU = state.b ^ state.ad;
    state.ce = state.bU ^ state.N;
    // These two steps compute N AND NOT bU. With N=1, bU=0, the OR gives 1 and 0 XOR 1 is 1. With
    // N=1, bU=1, the OR gives 1 and 1 XOR 1 is 0. With N=0, the OR equals bU, which cancels
    // itself. av then absorbs the value.
    state.bq = state.N | state.bU;
    state.bq = state.bU ^ state.bq;
    state.av = state.bq ^ state.av;
    // bq is recomputed from scratch as bZ XOR ((N OR bU) AND NOT al). The value just folded into
    // av is dropped, and the new bq is XOR-accumulated into bP.
    state.bq = state.N | state.bU;
    state.bq = state.bq & ~state.al;
    state.bq = state.bZ ^ state.bq;
    state.bP = state.bq ^ state.bP;
    state.bq = state.b & ~state.N;
    state.bq = state.ad ^ state.bq;
    state.bq = state.al | state.bq;
    state.bq = state.bI ^ state.bq;
    state.bq = state.V | state.bq;
    state.bq = state.av ^ state.bq;
    // av can be reused because its earlier contents already reached bq. It now holds br XOR (al
    // AND NOT (bR XOR ((b XOR r) AND z))), which flows into aV and then into A. aV and av are then
    // recomputed from the updated A, so those reads must follow the update of A.
    state.av = state.b ^ state.r;
    state.av = state.av & state.z;
    state.av = state.bR ^ state.av;
    state.av = state.al & ~state.av;
    state.av = state.br ^ state.av;
    state.aV = state.av ^ state.aV;
    state.A = state.aV ^ state.A;
    state.aV = state.A & ~state.Q;
    state.av = state.Q | state.A;
    // bR = ad AND b is kept through a long stretch, feeding bI, bF and aN. It is later turned into
    // ad AND NOT bR, which then equals ad AND NOT b because neither ad nor b is written in
    // between.
    state.bR = state.ad & state.b;
    state.bI = state.bR & state.al;
    state.bI = state.bL ^ state.bI;
    state.bI = state.bI & ~state.V;
    state.bF = state.bR ^ state.bF;
    state.as = state.bF ^ state.as;
    state.as = state.V | state.as;
    state.bF = state.bR & ~state.N;
    state.bF = state.bU ^ state.bF;
    state.bF = state.al | state.bF;
    state.bF = state.ce ^ state.bF;
    state.aH = state.bF ^ state.aH;
    state.aH = state.aH | state.F;
    state.aH = state.au ^ state.aH;
    state.ag = state.aH ^ state.ag;
    state.aH = state.Q & ~state.ag;
    state.au = state.A & ~state.ag;
    state.bF = state.N | state.bR;
    state.bF = state.aN ^ state.bF;
    // aN becomes bR XOR (bR AND NOT N), which equals bR AND N. For bR=1, N=1, the inner term is 0
    // and the XOR keeps 1. For bR=1, N=0, the inner term is 1 and the XOR gives 0.
    state.aN = state.bR & ~state.N;
    state.aN = state.bR ^ state.aN;
    state.bU = state.aN & ~state.al;
    state.bU = state.aL ^ state.bU;
    state.bI = state.bU ^ state.bI;
    state.bI = state.bI | state.F;
    state.bI = state.bq ^ state.bI;
    // ai is accumulated here and becomes the pivot for the following block. That block combines ai
    // with g, M and o into intermediate terms that later reach cf, bL, bC, aT, bg, aO and bI.
    state.ai = state.bI ^ state.ai;
    state.bI = state.g & state.ai;
    state.bq = state.g & ~state.ai;
    state.bq = state.bq & state.o;
    state.bq = state.ai ^ state.bq;
    state.bh = state.ai ^ state.bh;
    // bU is reused as scratch holding ai AND NOT M. aL and the following bU both take g AND that
    // value, and bU then folds ai back in, giving ai XOR (g AND ai AND NOT M) before cf reads it.
    state.bU = state.ai & ~state.M;
    state.aL = state.g & state.bU;
    state.bU = state.g & state.bU;
    state.bU = state.ai ^ state.bU;
    state.cf = state.bU ^ state.cf;
    state.bU = state.bU & ~state.o;
    state.bU = state.ai ^ state.bU;
    state.bL = state.M & ~state.ai;
    state.bZ = state.g & state.bL;
    state.bZ = state.bL ^ state.bZ;
    state.bZ = state.bZ & ~state.o;
    state.bL = state.g & state.bL;
    state.bL = state.o & ~state.bL;
    state.bL = state.bh ^ state.bL;
    // bh = M OR ai. The next uses give bC = bh AND NOT ai, which reduces to M AND NOT ai: removing
    // ai's bits from M OR ai leaves only the bits of M that lie outside ai.
    state.bh = state.M | state.ai;
    state.bc = state.g & ~state.bh;
    state.bI = state.bh ^ state.bI;
    state.bI = state.o & ~state.bI;
    state.bC = state.bh & ~state.ai;
    state.bC = state.g & ~state.bC;
    state.bC = state.bh ^ state.bC;
    // bh is overwritten with M AND ai once bc, bI and bC have consumed the OR form. be therefore
    // becomes ai AND NOT M: for ai=1, M=1, bh is 1 and be is 0.
    state.bh = state.M & state.ai;
    state.aT = state.bh ^ state.g;
    state.aT = state.o | state.aT;
    state.be = state.ai & ~state.bh;
    state.bg = state.g & ~state.be;
    state.ao = state.bg & state.o;
    state.bg = state.o | state.bg;
    state.bg = state.cd ^ state.bg;
    state.be = state.g & ~state.be;
    state.be = state.bh ^ state.be;
    state.aT = state.be ^ state.aT;
    state.aO = state.bh ^ state.aO;
    state.aO = state.o & state.aO;
    state.aO = state.cd ^ state.aO;
    // cd takes M XOR ai only after bg and aO have read the previous cd. It is then XORed with g
    // and folded into ao.
    state.cd = state.M ^ state.ai;
    state.bG = state.g & ~state.cd;
    state.bG = state.bh ^ state.bG;
    state.bI = state.bG ^ state.bI;
    state.cd = state.cd ^ state.g;
    state.ao = state.cd ^ state.ao;
    state.cb = state.aN ^ state.cb;
    state.cb = state.V | state.cb;
    state.cb = state.bf ^ state.cb;
    state.cb = state.cb & ~state.F;
    state.cb = state.bP ^ state.cb;
    // k is XOR-accumulated from cb. Every later read of k in this method comes after c is
    // accumulated, in the terms built from c, A and I.
    state.k = state.cb ^ state.k;
    // At this point bR still holds ad AND b, so the result is ad AND NOT b. For ad=1, b=1, bR is 1
    // and the result is 0. For ad=1, b=0, bR is 0 and the result is 1.
    state.bR = state.ad & ~state.bR;
    state.bR = state.N | state.bR;
    state.bR = state.bY ^ state.bR;
    state.bY = state.al & ~state.bR;
    state.bY = state.ce ^ state.bY;
    state.am = state.bY ^ state.am;
    state.bR = state.bR & ~state.al;
    state.bR = state.bF ^ state.bR;
    state.as = state.bR ^ state.as;
    state.as = state.as & ~state.F;
    state.as = state.am ^ state.as;
    // i is accumulated, and the steps that follow derive each basic mix of i and G. i AND G lands
    // in am, bY and cb; i AND NOT G lands in as and bP. ce ends as G OR i, because G XOR (i AND
    // NOT G) joins two disjoint bit sets.
    state.i = state.as ^ state.i;
    state.as = state.i & ~state.G;
    state.am = state.i & state.G;
    state.bR = state.am & ~state.y;
    state.bF = state.am & ~state.y;
    state.bY = state.i & state.G;
    state.ce = state.i & ~state.G;
    state.ce = state.G ^ state.ce;
    state.cb = state.i & state.G;
    state.bP = state.i & ~state.G;
    // bf reads j's entry value. j itself is accumulated only much later, from bF, once ak is
    // known.
    state.bf = state.j & ~state.b;
    state.bw = state.bf ^ state.bw;
    state.bw = state.bw & ~state.al;
    state.bw = state.br ^ state.bw;
    state.bV = state.bw ^ state.bV;
    // E is accumulated, and the block that follows builds terms from a, ac and E. For example, be
    // = (a OR E) AND NOT E, which is a AND NOT E. Likewise bV = aT XOR (ac AND NOT aT), which is
    // aT OR ac.
    state.E = state.bV ^ state.E;
    state.aL = state.E | state.aL;
    state.aL = state.bq ^ state.aL;
    state.bC = state.E | state.bC;
    state.bC = state.be ^ state.bC;
    state.bZ = state.E | state.bZ;
    state.bZ = state.aT ^ state.bZ;
    state.bN = state.E ^ state.bN;
    state.aT = state.a | state.E;
    state.be = state.aT & ~state.E;
    state.bq = state.ac & ~state.be;
    state.bq = state.a ^ state.bq;
    state.bV = state.ac & ~state.aT;
    state.bV = state.aT ^ state.bV;
    state.bw = state.ac & ~state.aT;
    state.br = state.a & state.E;
    state.aN = state.ac & state.br;
    state.aN = state.a ^ state.aN;
    state.cd = state.ac & state.br;
    state.bG = state.ac & state.br;
    state.bG = state.E ^ state.bG;
    state.aD = state.a & ~state.E;
    state.bw = state.aD ^ state.bw;
    state.bp = state.ac & state.aD;
    state.az = state.aD ^ state.ac;
    state.aJ = state.ac & state.aD;
    state.aJ = state.E ^ state.aJ;
    state.aS = state.ac & state.aD;
    state.ch = state.ac & state.aD;
    state.ch = state.br ^ state.ch;
    // aD held a AND NOT E. It is narrowed to ac AND aD only after bw, bp, az, aJ, aS and ch have
    // read the wider value; moving this step up would change all six.
    state.aD = state.ac & state.aD;
    state.bh = state.bh & ~state.E;
    state.bh = state.bc ^ state.bh;
    state.bc = state.ac & state.E;
    state.bc = state.br ^ state.bc;
    state.ci = state.E & ~state.a;
    state.bp = state.ci ^ state.bp;
    state.ci = state.ac & state.ci;
    state.bI = state.E | state.bI;
    state.bI = state.bL ^ state.bI;
    state.bL = state.ac & state.E;
    state.bL = state.a ^ state.bL;
    state.cf = state.cf & ~state.E;
    state.cf = state.aO ^ state.cf;
    state.bg = state.bg & ~state.E;
    state.bg = state.ao ^ state.bg;
    // ao is reset to a XOR E after bg has consumed its old value. It then gives aO = ac AND NOT (a
    // XOR E), feeds ci and aS, and finally becomes a XOR (ac AND NOT (a XOR E)).
    state.ao = state.a ^ state.E;
    state.aO = state.ac & ~state.ao;
    state.ci = state.ao ^ state.ci;
    state.aS = state.ao ^ state.aS;
    state.ao = state.ac & ~state.ao;
    state.ao = state.a ^ state.ao;
    state.bU = state.bU & ~state.E;
    state.bU = state.aF ^ state.bU;
    state.ap = state.bf ^ state.ap;
    state.bs = state.ap ^ state.bs;
    state.aR = state.bs ^ state.aR;
    state.aR = state.H & ~state.aR;
    state.aR = state.n ^ state.aR;
    // O is accumulated. y AND NOT O is stored twice, in aR and n, and O OR y is stored in bs and
    // ap, so each copy can be modified separately further down.
    state.O = state.aR ^ state.O;
    state.aR = state.y & ~state.O;
    state.n = state.y & ~state.O;
    state.bs = state.O | state.y;
    state.ap = state.O | state.y;
    // bf = (r OR b) XOR b, which is r AND NOT b. For r=1, b=1, the OR is 1 and the XOR with b
    // gives 0; for r=1, b=0, it gives 1. The result is then masked by z and mixed with ca.
    state.bf = state.r | state.b;
    state.bf = state.b ^ state.bf;
    state.bf = state.bf & state.z;
    state.bf = state.ca ^ state.bf;
    state.aM = state.bf ^ state.aM;
    state.aM = state.H & ~state.aM;
    state.aM = state.bS ^ state.aM;
    state.m = state.aM ^ state.m;
    // c is read here before it is accumulated near the end of the method, so ba uses the value c
    // had on entry.
    state.ba = state.ba & ~state.c;
    state.ba = state.bJ ^ state.ba;
    state.aC = state.ba ^ state.aC;
    state.aC = state.ae | state.aC;
    state.aC = state.bu ^ state.aC;
    // L is accumulated. The steps that follow combine the new L with partner fields as L AND x or
    // L AND NOT x, then XOR with another field. Further L products such as bl, bd, bn, bx, aP and
    // bj are spread across the rest of the method.
    state.L = state.aC ^ state.L;
    state.aq = state.L & state.aq;
    state.aq = state.s ^ state.aq;
    state.aq = state.aq | state.aj;
    state.s = state.L & state.ax;
    state.s = state.an ^ state.s;
    state.s = state.bA | state.s;
    state.bK = state.L & state.bK;
    state.bK = state.aQ ^ state.bK;
    state.aA = state.L & ~state.aA;
    state.aA = state.by ^ state.aA;
    state.aw = state.L & state.aw;
    state.aw = state.ay ^ state.aw;
    state.aw = state.aw | state.aj;
    state.ay = state.L & ~state.bo;
    state.ay = state.aB ^ state.ay;
    state.s = state.ay ^ state.s;
    state.ax = state.L & state.ax;
    state.ax = state.bO ^ state.ax;
    state.ax = state.bA | state.ax;
    state.bv = state.L & state.bv;
    state.bv = state.at ^ state.bv;
    state.bv = state.bv & ~state.aj;
    state.aG = state.L & ~state.aG;
    state.aG = state.ar ^ state.aG;
    state.aq = state.aG ^ state.aq;
    // q is accumulated from aq, and aq is then reused for G AND q. The block up to the update of
    // an builds the small functions of q, G, i, y and a that later feed F, B and P.
    state.q = state.aq ^ state.q;
    state.aq = state.G & state.q;
    state.cb = state.aq ^ state.cb;
    state.cb = state.y | state.cb;
    state.aG = state.G & ~state.aq;
    state.aG = state.i & ~state.aG;
    state.aG = state.aq ^ state.aG;
    state.ar = state.i & state.aq;
    state.at = state.i & state.q;
    state.bO = state.at & ~state.y;
    state.bO = state.ce ^ state.bO;
    state.at = state.y | state.at;
    state.ay = state.G & ~state.q;
    state.ay = state.ay ^ state.i;
    state.bF = state.ay ^ state.bF;
    state.bF = state.bF & ~state.a;
    state.aB = state.q & ~state.G;
    state.by = state.i & state.aB;
    state.by = state.aq ^ state.by;
    state.by = state.y | state.by;
    state.by = state.aG ^ state.by;
    state.bY = state.aB ^ state.bY;
    state.aG = state.bY & ~state.y;
    state.aG = state.as ^ state.aG;
    state.aG = state.aG & ~state.a;
    state.aG = state.bO ^ state.aG;
    state.bY = state.y & ~state.bY;
    state.bY = state.as ^ state.bY;
    state.bY = state.a | state.bY;
    state.bO = state.aB & ~state.a;
    state.aB = state.aB | state.y;
    // aq is reset to q OR G. aQ = aq AND NOT G therefore reduces to q AND NOT G. Later, bP = aq
    // XOR (i AND NOT aq) reduces to q OR G OR i, because its two parts share no bits.
    state.aq = state.q | state.G;
    state.aQ = state.aq ^ state.i;
    state.cb = state.aQ ^ state.cb;
    state.aQ = state.aq & ~state.G;
    state.bP = state.aQ ^ state.bP;
    state.an = state.bP | state.y;
    state.an = state.am ^ state.an;
    state.an = state.an & ~state.a;
    state.bP = state.bP | state.y;
    state.bP = state.ay ^ state.bP;
    state.bY = state.bP ^ state.bY;
    state.bP = state.i & ~state.aq;
    state.bP = state.aq ^ state.bP;
    state.bP = state.y & ~state.bP;
    state.bP = state.ce ^ state.bP;
    state.bO = state.bP ^ state.bO;
    // bP is overwritten with q XOR G only after bO has absorbed its previous value. From here on,
    // bP is the common term for ce, at, bR and ar.
    state.bP = state.q ^ state.G;
    state.ce = state.i & state.bP;
    state.ce = state.aQ ^ state.ce;
    state.aB = state.ce ^ state.aB;
    state.aB = state.aB & ~state.a;
    state.aB = state.by ^ state.aB;
    state.at = state.bP ^ state.at;
    state.bF = state.at ^ state.bF;
    state.bR = state.bP ^ state.bR;
    state.bR = state.a | state.bR;
    state.bR = state.cb ^ state.bR;
    state.ar = state.bP ^ state.ar;
    state.ar = state.y & state.ar;
    state.ar = state.as ^ state.ar;
    state.an = state.ar ^ state.an;
    state.bl = state.L & state.bl;
    state.bl = state.bB ^ state.bl;
    state.ax = state.bl ^ state.ax;
    state.bo = state.L & ~state.bo;
    state.bo = state.bD ^ state.bo;
    state.bo = state.bo | state.bA;
    state.bd = state.L & ~state.bd;
    state.bd = state.bk ^ state.bd;
    state.bd = state.bd & ~state.aj;
    state.bd = state.aA ^ state.bd;
    // w is accumulated and immediately gates four updates: bh, aL, bC and cf are each ANDed with w
    // or NOT w before being folded into D, H, Z and ad. Earlier reads of H and ad used their entry
    // values; from here on, the new values apply.
    state.w = state.bd ^ state.w;
    state.bh = state.w & ~state.bh;
    state.bh = state.bg ^ state.bh;
    state.D = state.bh ^ state.D;
    state.aL = state.aL & state.w;
    state.aL = state.bU ^ state.aL;
    state.H = state.aL ^ state.H;
    state.bC = state.w & ~state.bC;
    state.bC = state.bI ^ state.bC;
    state.Z = state.bC ^ state.Z;
    state.cf = state.w & ~state.cf;
    state.cf = state.bZ ^ state.cf;
    state.ad = state.cf ^ state.ad;
    state.bn = state.L & ~state.bn;
    state.bn = state.bM ^ state.bn;
    state.bo = state.bn ^ state.bo;
    state.bn = state.ah & state.bo;
    state.bn = state.ax ^ state.bn;
    // ak is accumulated and then acts as a selector. Most following steps take X AND NOT ak or ak
    // OR X on terms built from a, ac and E, and M gates the results.
    state.ak = state.bn ^ state.ak;
    state.bn = state.ch & ~state.ak;
    state.bn = state.ao ^ state.bn;
    state.bn = state.M & ~state.bn;
    state.ao = state.bq & ~state.ak;
    state.ao = state.bG ^ state.ao;
    state.aT = state.aT & ~state.ak;
    state.aT = state.aN ^ state.aT;
    state.aT = state.M & ~state.aT;
    state.aJ = state.aJ & ~state.ak;
    state.aJ = state.bq ^ state.aJ;
    state.aN = state.ak & ~state.bp;
    state.aN = state.br ^ state.aN;
    state.bV = state.bV & ~state.ak;
    state.bV = state.E ^ state.bV;
    state.aT = state.bV ^ state.aT;
    state.aT = state.U | state.aT;
    state.bV = state.bq & ~state.ak;
    state.bV = state.ch ^ state.bV;
    state.bV = state.M & state.bV;
    state.bL = state.ak | state.bL;
    state.bL = state.az ^ state.bL;
    state.bV = state.bL ^ state.bV;
    state.aT = state.bV ^ state.aT;
    state.l = state.aT ^ state.l;
    state.an = state.an & ~state.ak;
    state.an = state.bY ^ state.an;
    // F gets its new value here; earlier steps read F's entry value. The following steps derive F
    // OR ad, F AND NOT ad (in aT and az), ad AND F, and ad AND NOT F (in bL, via ad AND NOT (ad
    // AND F), and in bM), plus F XOR ad.
    state.F = state.an ^ state.F;
    state.an = state.F | state.ad;
    state.aT = state.an & ~state.ad;
    state.bV = state.ad & state.F;
    state.bL = state.ad & ~state.bV;
    state.az = state.F & ~state.ad;
    state.bG = state.F ^ state.ad;
    state.bM = state.ad & ~state.F;
    state.aS = state.aS & ~state.ak;
    state.aS = state.be ^ state.aS;
    state.be = state.ak | state.ci;
    state.be = state.bw ^ state.be;
    state.be = state.M & ~state.be;
    state.be = state.aJ ^ state.be;
    state.aG = state.ak | state.aG;
    state.aG = state.bF ^ state.aG;
    // aG is XORed with bA while bA still holds its entry value. bA is rewritten only further down,
    // from bj and bK.
    state.aG = state.aG ^ state.bA;
    state.bF = state.ak & ~state.a;
    state.bF = state.ch ^ state.bF;
    state.bF = state.M & state.bF;
    state.bF = state.aN ^ state.bF;
    state.bF = state.U | state.bF;
    state.bF = state.be ^ state.bF;
    state.j = state.bF ^ state.j;
    state.cd = state.cd & ~state.ak;
    state.cd = state.aD ^ state.cd;
    state.cd = state.M & ~state.cd;
    state.cd = state.ao ^ state.cd;
    state.bc = state.ak | state.bc;
    state.bc = state.bp ^ state.bc;
    state.bn = state.bc ^ state.bn;
    state.aB = state.ak & ~state.aB;
    state.aB = state.bY ^ state.aB;
    state.B = state.aB ^ state.B;
    state.aB = state.a & ~state.ak;
    state.aB = state.bN ^ state.aB;
    state.aB = state.M & ~state.aB;
    state.bO = state.bO & ~state.ak;
    state.bO = state.bR ^ state.bO;
    // P is accumulated, then ANDed with H in several fields. bc becomes P XOR (H AND NOT P), which
    // is P OR H because the two parts are disjoint.
    state.P = state.bO ^ state.P;
    state.bO = state.H & state.P;
    state.bR = state.H & state.P;
    state.bN = state.H & ~state.P;
    state.bY = state.H & state.P;
    state.bc = state.H & ~state.P;
    state.bc = state.P ^ state.bc;
    state.bp = state.H & state.P;
    state.ao = state.H & state.P;
    state.bq = state.ak | state.bq;
    state.bq = state.aO ^ state.bq;
    state.aB = state.bq ^ state.aB;
    state.aB = state.aB & ~state.U;
    state.aB = state.cd ^ state.aB;
    // aj is accumulated from aB, and aB is immediately reused for aj XOR F. That value keeps until
    // x is updated, when the bits of x are removed from it.
    state.aj = state.aB ^ state.aj;
    state.aB = state.aj ^ state.F;
    state.br = state.ak | state.br;
    state.br = state.ci ^ state.br;
    state.br = state.M & ~state.br;
    state.br = state.aS ^ state.br;
    state.br = state.U | state.br;
    state.br = state.bn ^ state.br;
    state.br = state.br ^ state.ah;
    state.bo = state.bo | state.ah;
    state.bo = state.ax ^ state.bo;
    // aa is accumulated, and bo then becomes aa XOR (K AND NOT (C OR aa)). ax = aa AND NOT C, and
    // bn = aa AND NOT ax, which is aa AND C. For aa=1, C=1, ax is 0 and bn is 1; for aa=1, C=0, ax
    // is 1 and bn is 0.
    state.aa = state.bo ^ state.aa;
    state.bo = state.C | state.aa;
    state.bo = state.K & ~state.bo;
    state.bo = state.aa ^ state.bo;
    state.ax = state.aa & ~state.C;
    state.bn = state.aa & ~state.ax;
    state.aS = state.S | state.bn;
    state.ci = state.K & state.ax;
    state.ci = state.ax ^ state.ci;
    state.bW = state.ax ^ state.bW;
    state.bW = state.bW & ~state.S;
    state.bW = state.bt ^ state.bW;
    state.bW = state.g & state.bW;
    state.cd = state.K & state.ax;
    state.bz = state.ax ^ state.bz;
    state.bW = state.bz ^ state.bW;
    state.bW = state.bW & ~state.ai;
    state.bz = state.K & ~state.aa;
    state.aY = state.aa ^ state.aY;
    state.aY = state.aY & ~state.S;
    state.aY = state.aa ^ state.aY;
    state.aY = state.g & state.aY;
    state.aY = state.bo ^ state.aY;
    state.aY = state.ai | state.aY;
    state.bo = state.aa & ~state.S;
    state.bo = state.ci ^ state.bo;
    state.bo = state.g & state.bo;
    state.bo = state.bi ^ state.bo;
    state.bo = state.ai | state.bo;
    state.bi = state.C & ~state.aa;
    state.bq = state.K & ~state.bi;
    state.bq = state.aa ^ state.bq;
    state.bq = state.S | state.bq;
    state.bq = state.cd ^ state.bq;
    state.bq = state.g & state.bq;
    state.cd = state.K & ~state.bi;
    state.cd = state.cd & ~state.S;
    state.aO = state.bi & ~state.S;
    state.bi = state.K & state.bi;
    state.bi = state.C ^ state.bi;
    state.bi = state.bi & state.S;
    state.bi = state.g & ~state.bi;
    state.aD = state.C & state.aa;
    state.bF = state.K & state.aD;
    state.bF = state.aa ^ state.bF;
    state.bF = state.bF & ~state.S;
    state.bF = state.ci ^ state.bF;
    state.bF = state.g & ~state.bF;
    // aD held C AND aa and is reused only after bF has read it. It becomes bt XOR (((C AND aa) XOR
    // K) AND S), then is gated by g.
    state.aD = state.aD ^ state.K;
    state.aD = state.aD & state.S;
    state.aD = state.bt ^ state.aD;
    state.aD = state.g & state.aD;
    // bt is overwritten with C XOR aa only after the old bt was folded into aD. It becomes the
    // shared term for ci, aS, bz and bn below.
    state.bt = state.C ^ state.aa;
    state.ci = state.K & ~state.bt;
    state.ci = state.bn ^ state.ci;
    state.aS = state.ci ^ state.aS;
    state.aD = state.aS ^ state.aD;
    state.aS = state.bt ^ state.K;
    state.ci = state.aS ^ state.S;
    state.bi = state.ci ^ state.bi;
    state.aY = state.bi ^ state.aY;
    // d is accumulated and used at once: bc loses the bits of d, and aY is reused as d AND H. aY's
    // earlier value has already reached d.
    state.d = state.aY ^ state.d;
    state.bc = state.bc & ~state.d;
    state.aY = state.d & state.H;
    state.bz = state.bt ^ state.bz;
    state.cd = state.bz ^ state.cd;
    state.bF = state.cd ^ state.bF;
    state.bo = state.bF ^ state.bo;
    // f is accumulated and paired with Z: bo = f XOR Z, and bF = f OR Z. cd = (f OR Z) AND NOT Z,
    // which equals f AND NOT Z. bi = f AND Z, and ci = Z AND NOT (f AND Z), which equals Z AND NOT
    // f.
    state.f = state.bo ^ state.f;
    state.bo = state.f ^ state.Z;
    state.bF = state.f | state.Z;
    state.cd = state.bF & ~state.Z;
    state.bz = state.f & ~state.Z;
    state.bi = state.Z & state.f;
    state.ci = state.Z & ~state.bi;
    state.bn = state.K & state.bt;
    state.bn = state.ax ^ state.bn;
    state.aO = state.bn ^ state.aO;
    state.bn = state.g & state.aO;
    state.bn = state.aO ^ state.bn;
    state.bn = state.ai | state.bn;
    state.bn = state.aD ^ state.bn;
    // x is accumulated and immediately removes its bits from aB, which still holds aj XOR F.
    state.x = state.bn ^ state.x;
    state.aB = state.aB & ~state.x;
    state.bn = state.K & ~state.bt;
    state.bn = state.bt ^ state.bn;
    state.bn = state.S | state.bn;
    state.bn = state.aS ^ state.bn;
    state.bq = state.bn ^ state.bq;
    state.bW = state.bq ^ state.bW;
    // r is accumulated from bW. r was read near the start of the method, so those steps saw its
    // entry value.
    state.r = state.bW ^ state.r;
    state.bx = state.L & ~state.bx;
    state.bx = state.aE ^ state.bx;
    state.bv = state.bx ^ state.bv;
    // e is accumulated, and the long block that follows mixes it with A, Q and ag. bX = A AND e,
    // and bv = e AND NOT bX, which reduces to e AND NOT A. Temporaries such as bX, bv, bq, aW, bt
    // and bH are rewritten several times within this block, so each read depends on its exact
    // place.
    state.e = state.bv ^ state.e;
    state.bT = state.e | state.bT;
    state.bT = state.bX ^ state.bT;
    state.bT = state.m & ~state.bT;
    state.bX = state.A & state.e;
    state.bv = state.e & ~state.bX;
    state.bx = state.Q | state.bv;
    state.bx = state.bX ^ state.bx;
    state.aE = state.ag | state.bx;
    state.bW = state.ag | state.bv;
    state.av = state.bv ^ state.av;
    state.bv = state.bv ^ state.Q;
    state.bq = state.Q | state.bX;
    state.bq = state.e ^ state.bq;
    state.aV = state.bX ^ state.aV;
    state.aV = state.ag | state.aV;
    state.aV = state.bq ^ state.aV;
    state.bq = state.Q | state.bX;
    state.bq = state.bX ^ state.bq;
    state.bq = state.ag | state.bq;
    state.bn = state.Q | state.bX;
    state.aS = state.aX & state.e;
    state.aS = state.cc ^ state.aS;
    state.aS = state.m & ~state.aS;
    state.bt = state.e & ~state.Q;
    state.aD = state.ag | state.bt;
    state.aD = state.bv ^ state.aD;
    state.aX = state.aX & ~state.e;
    state.aX = state.bH ^ state.aX;
    state.bT = state.aX ^ state.bT;
    state.cc = state.e | state.cc;
    state.cc = state.bm ^ state.cc;
    state.bm = state.A & ~state.e;
    state.aZ = state.e | state.aZ;
    state.aZ = state.bQ ^ state.aZ;
    state.aS = state.aZ ^ state.aS;
    state.bE = state.bE & state.e;
    state.bE = state.bH ^ state.bE;
    // bH = A XOR e. aZ and the later aX both start from bH AND NOT Q; in between, aX first takes Q
    // OR bH to build au.
    state.bH = state.A ^ state.e;
    state.bn = state.bH ^ state.bn;
    state.bn = state.bn & ~state.ag;
    state.aZ = state.bH & ~state.Q;
    state.aX = state.Q | state.bH;
    state.aX = state.bm ^ state.aX;
    state.au = state.aX ^ state.au;
    state.aX = state.bH & ~state.Q;
    state.aX = state.A ^ state.aX;
    state.aU = state.aU & ~state.e;
    state.aU = state.bQ ^ state.aU;
    state.aU = state.m & state.aU;
    state.aU = state.cc ^ state.aU;
    state.cc = state.ag & ~state.aU;
    state.cc = state.bT ^ state.cc;
    state.al = state.cc ^ state.al;
    state.aU = state.aU & ~state.ag;
    state.aU = state.bT ^ state.aU;
    // ab is accumulated, and aU, bT and cc all receive ab OR D. cc then becomes D XOR (ab OR D),
    // which is ab AND NOT D, and bQ = D XOR ab.
    state.ab = state.aU ^ state.ab;
    state.aU = state.ab | state.D;
    state.bT = state.ab | state.D;
    state.cc = state.ab | state.D;
    state.cc = state.D ^ state.cc;
    state.bQ = state.D ^ state.ab;
    state.aW = state.aW & ~state.e;
    state.aW = state.cg ^ state.aW;
    state.aW = state.m & state.aW;
    state.aW = state.bE ^ state.aW;
    state.bE = state.ag | state.aW;
    state.bE = state.aS ^ state.bE;
    // J is accumulated and combined with d. bE = d AND NOT J, and cg = d AND NOT bE, which reduces
    // to d AND J. aO = d OR (J AND NOT d), which is d OR J. aJ and bw both hold l AND NOT (J OR
    // d).
    state.J = state.bE ^ state.J;
    state.bE = state.d & ~state.J;
    state.cg = state.d & ~state.bE;
    state.bm = state.J & state.d;
    state.bv = state.J & ~state.d;
    state.aO = state.d | state.bv;
    state.ax = state.bv & state.l;
    state.be = state.bv & state.l;
    state.aN = state.J ^ state.d;
    state.ch = state.J | state.d;
    state.aJ = state.l & ~state.ch;
    state.bw = state.l & ~state.ch;
    state.cf = state.ch & state.l;
    state.aW = state.aW & state.ag;
    state.aW = state.aS ^ state.aW;
    // X is accumulated. aW is then reset several times in this block, and bq, aS, bZ or aE consume
    // each value before the next reset.
    state.X = state.aW ^ state.X;
    state.aW = state.e & ~state.Q;
    state.aW = state.bH ^ state.aW;
    state.bq = state.aW ^ state.bq;
    state.aW = state.e & ~state.A;
    state.aS = state.aW & ~state.Q;
    state.aS = state.bX ^ state.aS;
    state.bZ = state.aW & ~state.Q;
    state.bZ = state.aW ^ state.bZ;
    state.bn = state.bZ ^ state.bn;
    state.aW = state.aW & ~state.Q;
    state.aW = state.bH ^ state.aW;
    state.aE = state.aW ^ state.aE;
    state.aW = state.e & ~state.Q;
    state.aW = state.bX ^ state.aW;
    state.aW = state.aW & ~state.ag;
    // bX = e OR A. bH = bX XOR (bX AND NOT Q), which is bX AND Q. bt = bX XOR (Q OR bX), which is
    // Q AND NOT bX: for Q=1, bX=0, the OR is 1 and the XOR gives 1; for bX=1, it gives 0.
    state.bX = state.e | state.A;
    state.aW = state.bX ^ state.aW;
    state.bH = state.bX & ~state.Q;
    state.bH = state.bX ^ state.bH;
    state.bH = state.ag & state.bH;
    state.bH = state.bt ^ state.bH;
    state.bt = state.Q | state.bX;
    state.bt = state.bX ^ state.bt;
    state.bZ = state.ag | state.bt;
    state.bZ = state.bx ^ state.bZ;
    state.bW = state.bt ^ state.bW;
    state.bx = state.bt & state.ag;
    state.bC = state.bX & ~state.e;
    state.aH = state.bC ^ state.aH;
    state.bx = state.bC ^ state.bx;
    state.bC = state.ag | state.bC;
    state.bC = state.bt ^ state.bC;
    state.aZ = state.bX ^ state.aZ;
    state.aZ = state.ag | state.aZ;
    state.aZ = state.av ^ state.aZ;
    state.aP = state.L & ~state.aP;
    state.aP = state.aK ^ state.aP;
    state.aw = state.aP ^ state.aw;
    // c gets its new value here, replacing the entry value that ba read much earlier. aw = c XOR
    // (A AND NOT c) is c OR A, and the block up to the update of bg derives the c, O, y and G
    // combinations.
    state.c = state.aw ^ state.c;
    state.aw = state.A & ~state.c;
    state.aw = state.c ^ state.aw;
    state.aP = state.c & ~state.O;
    state.aK = state.c ^ state.O;
    state.av = state.c & ~state.y;
    state.bX = state.av & ~state.O;
    state.bs = state.av ^ state.bs;
    state.bs = state.G & ~state.bs;
    state.av = state.c & ~state.k;
    state.bt = state.O | state.c;
    state.bI = state.y & state.c;
    state.aL = state.bI & ~state.O;
    state.bX = state.bI ^ state.bX;
    state.bX = state.G | state.bX;
    state.bt = state.bI ^ state.bt;
    state.bt = state.bt ^ state.G;
    state.bU = state.c & ~state.bI;
    state.bh = state.O | state.bU;
    state.bg = state.bh & ~state.G;
    state.bh = state.bh | state.G;
    state.aP = state.bU ^ state.aP;
    state.bd = state.bI & ~state.G;
    state.aA = state.c & ~state.G;
    state.bk = state.y & ~state.c;
    state.bl = state.bk & ~state.O;
    state.bB = state.bk & ~state.O;
    state.bB = state.c ^ state.bB;
    state.bB = state.G & state.bB;
    state.bB = state.bU ^ state.bB;
    state.aR = state.bk ^ state.aR;
    state.aR = state.aR & ~state.G;
    state.bk = state.y | state.c;
    state.bl = state.bk ^ state.bl;
    state.aA = state.bl ^ state.aA;
    state.bl = state.O | state.bk;
    state.bl = state.bI ^ state.bl;
    state.bl = state.bl | state.G;
    state.bl = state.bk ^ state.bl;
    state.bk = state.O | state.bk;
    state.bs = state.bk ^ state.bs;
    state.bd = state.bk ^ state.bd;
    state.bk = state.bk | state.G;
    state.bI = state.c & ~state.O;
    state.ar = state.bI & ~state.G;
    state.ar = state.aK ^ state.ar;
    state.aK = state.y ^ state.c;
    state.as = state.O | state.aK;
    state.as = state.as | state.G;
    state.bP = state.O | state.aK;
    state.bP = state.c ^ state.bP;
    state.as = state.bP ^ state.as;
    state.n = state.aK ^ state.n;
    state.bk = state.n ^ state.bk;
    state.n = state.aK & ~state.O;
    state.n = state.G & state.n;
    state.n = state.bI ^ state.n;
    state.ap = state.aK ^ state.ap;
    state.aR = state.ap ^ state.aR;
    state.aL = state.aK ^ state.aL;
    state.bX = state.aL ^ state.bX;
    state.aK = state.aK ^ state.O;
    state.bg = state.aK ^ state.bg;
    state.bj = state.bj & ~state.L;
    state.bj = state.bD ^ state.bj;
    state.bA = state.bj & ~state.bA;
    state.bA = state.bK ^ state.bA;
    state.bK = state.ah & state.bA;
    state.bK = state.s ^ state.bK;
    state.I = state.bK ^ state.I;
    state.aZ = state.I | state.aZ;
    state.aZ = state.aH ^ state.aZ;
    state.bC = state.bC & ~state.I;
    state.bC = state.bx ^ state.bC;
    state.bC = state.Y & ~state.bC;
    state.bx = state.A & state.I;
    state.aH = state.bx & ~state.k;
    state.bK = state.I | state.c;
    state.bj = state.bK | state.k;
    state.bD = state.bK & ~state.c;
    state.aK = state.A & ~state.bD;
    state.aL = state.A & ~state.bD;
    state.bD = state.A & ~state.bD;
    state.bD = state.c ^ state.bD;
    state.bD = state.bD & ~state.k;
    state.ap = state.A & ~state.bK;
    state.ap = state.k | state.ap;
    state.bI = state.c & state.I;
    state.aL = state.bI ^ state.aL;
    state.bP = state.aL & ~state.k;
    state.cb = state.c & ~state.bI;
    state.at = state.A & state.bI;
    state.at = state.bI ^ state.at;
    state.bj = state.at ^ state.bj;
    state.bW = state.bW & ~state.I;
    state.bW = state.aD ^ state.bW;
    state.bW = state.Y & ~state.bW;
    state.bW = state.aZ ^ state.bW;
    // V is accumulated; its earlier reads saw the entry value. bW is reused at once as V AND an,
    // which is later combined with F AND NOT N.
    state.V = state.bW ^ state.V;
    state.bW = state.V & state.an;
    state.aX = state.aX & ~state.I;
    state.aX = state.bH ^ state.aX;
    state.aX = state.Y & ~state.aX;
    state.bH = state.I & ~state.c;
    state.aZ = state.A & state.bH;
    state.aZ = state.bI ^ state.aZ;
    state.aH = state.aZ ^ state.aH;
    state.aH = state.aI & state.aH;
    state.aH = state.bj ^ state.aH;
    state.aH = state.aH & ~state.bb;
    state.aZ = state.aI & state.aZ;
    state.bj = state.A & state.bH;
    state.bj = state.bK ^ state.bj;
    state.bj = state.bj | state.k;
    state.bj = state.aw ^ state.bj;
    state.bj = state.aI & ~state.bj;
    state.aS = state.I | state.aS;
    state.aS = state.bq ^ state.aS;
    state.aX = state.aS ^ state.aX;
    // v is accumulated. aS and aX both become D AND NOT (f XOR v), and bq = f XOR (v AND NOT f),
    // which is f OR v.
    state.v = state.aX ^ state.v;
    state.aX = state.f ^ state.v;
    state.aS = state.D & ~state.aX;
    state.aX = state.D & ~state.aX;
    state.bq = state.v & ~state.f;
    state.bq = state.f ^ state.bq;
    state.aw = state.A & ~state.I;
    state.aw = state.bI ^ state.aw;
    state.bP = state.aw ^ state.bP;
    state.bP = state.aI & ~state.bP;
    state.aw = state.A & ~state.I;
    state.aw = state.c ^ state.aw;
    state.aw = state.aw & ~state.k;
    state.aw = state.aL ^ state.aw;
    state.aw = state.aI & state.aw;
    state.aL = state.c & ~state.I;
    state.bI = state.A & state.aL;
    state.bI = state.I ^ state.bI;
    state.bI = state.bI | state.k;
    state.bK = state.aL ^ state.A;
    state.aD = state.k & state.bK;
    state.aD = state.bx ^ state.aD;
    state.aD = state.aI & state.aD;
    state.bx = state.bK & ~state.k;
    state.av = state.bK ^ state.av;
    state.aw = state.av ^ state.aw;
    state.aw = state.aw & ~state.bb;
    state.aL = state.A & state.aL;
    state.bI = state.aL ^ state.bI;
    state.bI = state.aI & state.bI;
    state.aL = state.I ^ state.c;
    state.av = state.A & ~state.aL;
    state.av = state.bH ^ state.av;
    state.av = state.k & state.av;
    state.av = state.at ^ state.av;
    state.av = state.aI & ~state.av;
    state.bx = state.aL ^ state.bx;
    state.aD = state.bx ^ state.aD;
    state.aD = state.aD | state.bb;
    state.bx = state.aL ^ state.k;
    state.bP = state.bx ^ state.bP;
    state.aw = state.bP ^ state.aw;
    // N is accumulated here; every earlier step read its entry value. The block that follows mixes
    // the new N with F, V, al, aj, ad and x. Fields such as an, aT, bM and az are modified in
    // place several times, so keep the order.
    state.N = state.aw ^ state.N;
    state.aw = state.N | state.F;
    state.aw = state.aw & ~state.V;
    state.bP = state.F & ~state.N;
    state.bW = state.bP ^ state.bW;
    state.bW = state.al & ~state.bW;
    state.bP = state.N | state.F;
    state.bP = state.an ^ state.bP;
    state.bx = state.bP & state.V;
    state.bP = state.bP & state.V;
    state.at = state.N | state.F;
    state.at = state.bV ^ state.at;
    state.bH = state.V & ~state.at;
    state.bG = state.N | state.bG;
    state.bG = state.F ^ state.bG;
    state.by = state.aj & ~state.N;
    state.by = state.aj ^ state.by;
    state.ce = state.by & ~state.F;
    state.aQ = state.by & ~state.x;
    state.aq = state.an & ~state.N;
    state.aq = state.aT ^ state.aq;
    state.bP = state.aq ^ state.bP;
    state.bP = state.al & ~state.bP;
    state.aq = state.N | state.aj;
    state.aq = state.aj ^ state.aq;
    state.ay = state.aq & state.F;
    state.aq = state.aq & state.F;
    state.am = state.N | state.bL;
    state.aC = state.V | state.am;
    state.aC = state.at ^ state.aC;
    state.bW = state.aC ^ state.bW;
    state.bx = state.am ^ state.bx;
    state.bx = state.al & ~state.bx;
    state.bL = state.N | state.bL;
    state.bL = state.an ^ state.bL;
    state.bH = state.bL ^ state.bH;
    state.am = state.F & ~state.N;
    state.am = state.bM ^ state.am;
    state.am = state.am & ~state.V;
    state.am = state.bL ^ state.am;
    state.am = state.al & state.am;
    state.aC = state.az & ~state.N;
    state.aC = state.ad ^ state.aC;
    state.aw = state.aC ^ state.aw;
    state.bP = state.aw ^ state.bP;
    state.aw = state.az & ~state.N;
    state.at = state.N | state.aj;
    state.at = state.F & ~state.at;
    state.at = state.x | state.at;
    state.bu = state.N | state.an;
    state.ae = state.N | state.aT;
    state.ae = state.bV ^ state.ae;
    state.ae = state.V & ~state.ae;
    state.ae = state.bu ^ state.ae;
    state.am = state.ae ^ state.am;
    // an is XORed with N after bP, aq and bu have already read its earlier form. Over the next
    // steps it becomes al AND (ae XOR (V AND (an XOR N))).
    state.an = state.an ^ state.N;
    state.an = state.an & state.V;
    // ae = aT XOR (N OR aT), which is N AND NOT aT. For N=1, aT=0, the result is 1; for aT=1, the
    // OR is 1 and cancels.
    state.ae = state.N | state.aT;
    state.ae = state.aT ^ state.ae;
    state.an = state.ae ^ state.an;
    state.an = state.al & state.an;
    state.bu = state.ae & ~state.V;
    state.bu = state.bL ^ state.bu;
    state.bx = state.bu ^ state.bx;
    state.az = state.az & ~state.N;
    state.az = state.bV ^ state.az;
    state.bV = state.V & ~state.az;
    state.bV = state.bG ^ state.bV;
    state.bG = state.N | state.ad;
    state.bG = state.V & ~state.bG;
    state.bG = state.aC ^ state.bG;
    state.an = state.bG ^ state.an;
    state.bG = state.N | state.aj;
    state.aC = state.V & ~state.N;
    state.aC = state.aw ^ state.aC;
    state.aC = state.al & ~state.aC;
    state.aC = state.bV ^ state.aC;
    state.bV = state.aj ^ state.N;
    state.ce = state.bV ^ state.ce;
    state.ce = state.x | state.ce;
    state.aT = state.aT ^ state.N;
    state.aT = state.aT & state.V;
    state.aT = state.ae ^ state.aT;
    state.aT = state.al & ~state.aT;
    state.aT = state.bH ^ state.aT;
    state.bH = state.bM ^ state.N;
    state.bH = state.V & ~state.bH;
    state.bH = state.az ^ state.bH;
    state.bH = state.al & state.bH;
    state.bM = state.bM & ~state.N;
    state.bM = state.F ^ state.bM;
    state.bM = state.V & ~state.bM;
    state.bH = state.bM ^ state.bH;
    state.bM = state.aj & ~state.N;
    state.bM = state.F | state.bM;
    state.bM = state.bV ^ state.bM;
    state.bM = state.x | state.bM;
    state.aK = state.aL ^ state.aK;
    state.ap = state.aK ^ state.ap;
    state.bj = state.ap ^ state.bj;
    state.ap = state.k & state.aL;
    state.ap = state.bK ^ state.ap;
    state.bI = state.ap ^ state.bI;
    state.aD = state.bI ^ state.aD;
    // R is accumulated and becomes the selector for the next block. That block crosses R with f,
    // Z, bi, bo, bF and br, and gates the results by J and B before updating U, g and u.
    state.R = state.aD ^ state.R;
    state.aD = state.bF & ~state.R;
    state.bI = state.bF & ~state.R;
    state.bI = state.cd ^ state.bI;
    state.ap = state.br & state.bI;
    state.bK = state.bi & ~state.R;
    state.bK = state.br & state.bK;
    state.aK = state.bz & ~state.R;
    state.aK = state.ci ^ state.aK;
    state.aK = state.J & ~state.aK;
    state.az = state.R | state.f;
    state.az = state.Z ^ state.az;
    state.az = state.br & state.az;
    state.ae = state.f & ~state.R;
    state.ae = state.Z ^ state.ae;
    state.aw = state.f & ~state.R;
    state.aw = state.bF ^ state.aw;
    state.aw = state.br & state.aw;
    state.bu = state.f & ~state.R;
    state.bu = state.cd ^ state.bu;
    state.aw = state.bu ^ state.aw;
    state.aw = state.J & ~state.aw;
    state.bu = state.R | state.bi;
    state.bL = state.br & ~state.bu;
    state.ba = state.bz ^ state.R;
    state.bK = state.ba ^ state.bK;
    state.ba = state.bF & ~state.R;
    state.ba = state.f ^ state.ba;
    state.ba = state.ba | state.br;
    state.ba = state.ae ^ state.ba;
    state.bJ = state.bo ^ state.R;
    state.bJ = state.br & state.bJ;
    state.bJ = state.aD ^ state.bJ;
    state.bJ = state.J & ~state.bJ;
    state.bJ = state.ba ^ state.bJ;
    state.ba = state.R | state.bo;
    state.ba = state.br & state.ba;
    state.ba = state.bI ^ state.ba;
    state.aK = state.ba ^ state.aK;
    state.ba = state.f & ~state.R;
    state.ba = state.bo ^ state.ba;
    state.ba = state.br & ~state.ba;
    state.bz = state.bz & ~state.R;
    state.bz = state.bF ^ state.bz;
    state.bF = state.R | state.f;
    state.bF = state.bi ^ state.bF;
    state.bF = state.bF | state.br;
    state.bF = state.bu ^ state.bF;
    state.bF = state.J & state.bF;
    state.bF = state.bK ^ state.bF;
    state.bF = state.B & ~state.bF;
    state.cd = state.R | state.cd;
    state.cd = state.bi ^ state.cd;
    state.ap = state.cd ^ state.ap;
    state.cd = state.ci ^ state.R;
    state.bK = state.br & state.cd;
    state.bK = state.ae ^ state.bK;
    state.ae = state.cd ^ state.br;
    state.aw = state.ae ^ state.aw;
    state.bF = state.aw ^ state.bF;
    state.bF = state.bF ^ state.aI;
    state.cd = state.br & ~state.cd;
    state.cd = state.bz ^ state.cd;
    state.cd = state.J & state.cd;
    state.cd = state.ci ^ state.cd;
    state.cd = state.B & ~state.cd;
    state.ci = state.f & ~state.R;
    state.ci = state.f ^ state.ci;
    state.ba = state.ci ^ state.ba;
    state.ba = state.J & ~state.ba;
    state.ba = state.ap ^ state.ba;
    state.cd = state.ba ^ state.cd;
    // U takes its new value. The earlier steps that used U, for aT, bF, aB and br, saw its entry
    // value.
    state.U = state.cd ^ state.U;
    state.cd = state.R | state.Z;
    state.cd = state.bi ^ state.cd;
    state.az = state.cd ^ state.az;
    state.az = state.J & ~state.az;
    state.az = state.bK ^ state.az;
    state.az = state.az & state.B;
    state.az = state.bJ ^ state.az;
    // g is accumulated after its last read in this method. Every term built with g, such as bq,
    // bW, aY and bo, used the entry value.
    state.g = state.az ^ state.g;
    state.az = state.R | state.f;
    state.bL = state.az ^ state.bL;
    // bo is narrowed to the bits outside R only after bJ and ba have read its earlier value.
    state.bo = state.bo & ~state.R;
    state.bo = state.J & state.bo;
    state.bo = state.bL ^ state.bo;
    state.bo = state.B & state.bo;
    state.bo = state.aK ^ state.bo;
    state.u = state.bo ^ state.u;
    state.aL = state.A & state.aL;
    state.aL = state.cb ^ state.aL;
    state.aZ = state.aL ^ state.aZ;
    state.aZ = state.bb | state.aZ;
    state.aZ = state.bj ^ state.aZ;
    // T is accumulated last. The closing steps leave aZ = T OR D and bj = D XOR (ab OR T OR D),
    // which is (ab OR T) AND NOT D. They also leave aL = T XOR (ab OR T), which is ab AND NOT T,
    // and cb = T AND NOT ab. All of these stay in the state after return.
    state.T = state.aZ ^ state.T;
    state.aZ = state.T | state.D;
    state.bj = state.ab | state.aZ;
    state.bj = state.D ^ state.bj;
    state.aL = state.ab | state.T;
    state.aL = state.T ^ state.aL;
    state.cb = state.T & ~state.ab;
  }
}
