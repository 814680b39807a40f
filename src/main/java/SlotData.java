/**
 * Mutable slot record whose fields all start at zero.
 */
public final class SlotData
{
	public byte type;
	public int value;
	public int amount;
	public byte flag;

	public SlotData() {
		this.value = 0;
		this.amount = 0;
	}
}
