package encoder;

import java.util.Deque;
import java.util.LinkedList;

import com.google.zxing.common.BitArray;

/**
 * Represents an encoding path: the nodes written so far, the current mode,
 * the pending literal run and the total bit cost.
 */
public final class CostPath {

    /**
     * Starting point for every path: empty node chain, mode 0, no pending literals, zero cost.
     */
    public static final CostPath INITIAL = new CostPath(Node.EMPTY, 0, 0, 0);

    public final int mode;
    public final int run;
    public final int cost;
    public final Node tail;

    /**
     * Constructs a CostPath with the specified attributes.
     *
     * @param tail the tail of the path
     * @param mode the mode of the path
     * @param run the length of the run
     * @param cost the cost of the path
     */
    public CostPath(Node tail, int mode, int run, int cost) {
        this.tail = tail;
        this.mode = mode;
        this.run = run;
        this.cost = cost;
    }

    /**
     * Adds a literal byte to the path.
     *
     * @param total the index of the literal byte in the input
     * @return a new CostPath with the added literal
     */
    public CostPath withLiteral(int total) {
        Node n = tail;// 获取当前路径的尾部节点
        int mode = this.mode;//当前路径的模式
        int cost = this.cost;//当前路径的代价
        // Literals are only written from mode 0, so a path in mode 4 or 2 first pays for the
        // switch. The table entry packs the bit count in its high 16 bits and the code in its low
        // 16.
        if (mode == 4 || mode == 2) {//如果当前模式为 4 或 2
            // 从代价表中取出切换到模式 0 的值：高16位为位数，低16位为编码
            int code = EncoderTables.COST_TABLE[mode][0];
            int bits = code >> 16;
            n = n.add(0xffff & code, bits);
            cost += bits;
            mode = 0;
        }
        int run = this.run;
        //每次添加一个字面量，运行长度加一
        int len = run == 0 || run == 31 ? 18 : run == 62 ? 9 : 8;  // 本次字面量增加的位数
        run++;
        CostPath cp = new CostPath(n, mode, run, cost + len);//创建一个新的 CostPath 对象，表示更新后的路径
        // A run never grows past 2078. At that length it is closed here, starting at total+1-2078,
        // so the next literal opens a new run.
        if (cp.run == 2078) {// 如果字面量运行达到最大长度
            cp = cp.withRun(total + 1);// 结束当前字面量运行
        }
        return cp;//返回更新后的路径
    }

    /**
     * 结束当前的字面量运行，并把它写入路径。
     *
     * @param total 运行结束处的输入位置
     * @return 添加了运行的新路径
     */
    public CostPath withRun(int total) {
        // With no pending literals this returns the same instance and adds no node.
        if (run == 0) return this;// 没有待结束的字面量运行时直接返回当前路径

        // The run ends at total, so it starts at total - run. For example, total 10 and run 4 give
        // a start of 6.
        Node n = tail.addRun(total - run, run);// 将字面量运行写入新的尾部节点
        return new CostPath(n, mode, 0, cost);// 运行已结束，长度归零
    }

    /**
     * Gets the length of the run.
     *
     * @return the length of the run
     */
    public int getRun() {// 返回当前字面量运行的长度
        return run;
    }

    /**
     * Gets the cost of the path.
     *
     * @return the cost of the path
     */
    public int getCost() {// 返回当前路径的代价
        return cost;
    }

    /**
     * Gets the mode of the path.
     *
     * @return the mode of the path
     */
    public int getMode() { // 返回当前路径的模式
        return mode;
    }

    /**
     * Checks if this path, including the switch to the other path's mode, costs no more than the specified path.
     *
     * @param other the other path to compare
     * @return true if this path costs no more, false otherwise
     */
    public boolean isCheaperThan(CostPath other) {// 检查当前路径的代价是否不大于另一条路径
        // This cost includes the bits for switching from this mode to the other path's mode, taken
        // from the high 16 bits.
        int totalCost = cost + (EncoderTables.COST_TABLE[mode][other.mode] >> 16);
        // Adds 10 bits when the other path has pending literals and this one has none or a longer
        // run.
        if (other.run > 0 && (run == 0 || run > other.run)) { // 如果另一条路径包含运行，并且当前路径不包含运行或者当前路径的运行长度大于另一条路径的运行长度
            totalCost += 10;
        }
        // Equal costs count as cheaper.
        return totalCost <= other.cost;// 返回当前路径的代价是否小于等于另一条路径的代价
    }

    /**
     * Adds a distance run to the current path.
     *
     * @param mode     the mode of the distance run
     * @param distance the distance value of the run
     * @return the new path after adding the distance run
     */
    public CostPath withDistance(int mode, int distance) {
        int cost = this.cost;// 获取当前路径的代价
        Node n = tail;// 获取当前路径的尾部节点
        // The switch node writes the low 16 bits as the code, with the high 16 bits as its width.
        if (mode != this.mode) {// 如果给定的模式与当前路径的模式不同
            int code = EncoderTables.COST_TABLE[this.mode][mode];// 获取从当前模式切换到给定模式的代价
            n = n.add(0xffff & code, code >> 16);// 创建一个新的节点表示模式切换的代价
            cost += code >> 16;// 更新当前路径的代价
        }
        // Mode 2 writes 4 bits, every other mode writes 5.
        int bits = mode == 2 ? 4 : 5;// 根据给定的模式计算距离值所需的位数
        n = n.add(distance, bits);// 创建一个新的节点表示距离值
        return new CostPath(n, mode, 0, cost + bits);// 创建一个新的 CostPath 对象，表示添加距离运行后的新路径
    }

    /**
     * Adds a distance run to the current path using the provided distance code.
     * 使用提供的距离代码将距离运行添加到当前路径中。
     * @param distCode the distance code for the run
     * @param total    the value written in five bits after the distance code
     * @return the new path after adding the distance run
     */
    public CostPath withDistanceCode(int distCode, int total) {
        Node n = tail;// 获取当前路径的尾部节点
        // No mode switch is added here. The code is looked up and sized by the path's current
        // mode.
        int bits = mode == 2 ? 4 : 5;// 根据模式计算距离码所需的位数
        n = n.add(EncoderTables.DISTANCE_CODES[mode][distCode], bits);// 创建一个新的节点表示距离码
        n = n.add(total, 5);// 创建一个新的节点表示该值
        return new CostPath(n, mode, 0, cost + bits + 5);// 创建一个新的 CostPath 对象，表示添加距离码运行后的新路径
    }

    public BitArray encode(byte[] input) {
        Deque<Node> as = new LinkedList<>();// 创建一个双端队列，用于按相反顺序存储节点
        // Closes any pending literals at the end of input so trailing bytes are written too.
        CostPath path = withRun(input.length);// 结束最后的运行
        Node n = path.tail;// 获取当前路径的尾部节点
        // Walks back from the tail to the first node. addFirst reverses the chain, so nodes are
        // written oldest first.
        while (n != null) { // 使用迭代的方式将节点添加到队列中
            as.addFirst(n);// 将当前节点添加到队列的开头
            n = n.getPrevious();// 移到前一个节点
        }
        BitArray bs = new BitArray();// 创建一个位缓冲对象
        for (Node node : as) {
            node.appendTo(bs, input);// 依次把每个节点写入位缓冲
        }
        return bs;// 返回编码后的位缓冲
    }

    @Override
    public String toString() {// 重写 toString 方法，返回当前路径的字符串表示
        // The run length is printed as "bytes".
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODES[mode], cost, run);
    }

}
