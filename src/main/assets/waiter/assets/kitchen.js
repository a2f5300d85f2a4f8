(function ($) {
  var kitchenId = location.pathname.split('/')[2];
  function reload() { location.reload(); }
  function history(previous, status) {
    var list = [];
    try { list = typeof previous === 'string' ? JSON.parse(previous) : (previous || []); } catch (e) { list = []; }
    list.push({ status: status, time: new Date().toISOString() });
    return JSON.stringify(list);
  }
  $(document).on('click', '.kot-item-status', function () {
    var card = $(this).closest('.kot-item'), status = $(this).attr('data-status');
    $.post('/kitchens/' + kitchenId + '/items/' + card.attr('data-id'),
      JSON.stringify({ status: status, status_history: history(card.attr('data-history'), status) })).always(reload);
  });
  $(document).on('click', '.kot-order-status', function () {
    var status = $(this).attr('data-status'), items = JSON.parse($(this).closest('.kot-order').attr('data-kot-items'));
    $.post('/kitchens/' + kitchenId + '/items', JSON.stringify($.map(items, function (item) {
      return { id: item.id, status: status, status_history: history(item.status_history, status) };
    }))).always(reload);
  });
  var settingsModal = $('#kitchen-settings-modal');
  if (settingsModal.length) {
    var current = JSON.parse(settingsModal.attr('data-settings') || '{}');
    $('#show-cancelled').prop('checked', !!current.show_cancelled);
    $('#group-by-order').prop('checked', !!current.group_by_order);
  }
  $('#save-kitchen-settings').on('click', function () {
    var all = JSON.parse(settingsModal.attr('data-all-settings') || '{}');
    all[kitchenId] = { show_cancelled: $('#show-cancelled').prop('checked'), group_by_order: $('#group-by-order').prop('checked') };
    $.post('/ls/kitchenSettings', JSON.stringify({ value: JSON.stringify(all) })).always(reload);
  });
  $('#save-language').on('click', function () {
    var lang = $('input[name=language]:checked').val();
    document.cookie = 'i18next=' + lang + '; path=/';
    $.post('/ls/locale', JSON.stringify({ value: lang })).always(reload);
  });
  if ($('#kitchen-board').length) setInterval(reload, 30000);
})(jQuery);
